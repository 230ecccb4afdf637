package com.garvinex.deer.base.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Plain activity base for screens that set no layout of their own (the swipe-back screens).
 */
public class PlainActivity extends AppCompatActivity {
}
