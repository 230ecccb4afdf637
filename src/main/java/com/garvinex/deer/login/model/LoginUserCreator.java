/*
 * Parcelable creator for LoginUser: rebuilds an instance through its Parcel constructor and
 * allocates typed arrays for unparceling.
 */
package com.garvinex.deer.login.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginUserCreator implements Parcelable.Creator<LoginUser> {
    @Override
    public LoginUser createFromParcel(Parcel source) {
        return new LoginUser(source);
    }

    @Override
    public LoginUser[] newArray(int size) {
        return new LoginUser[size];
    }
}
