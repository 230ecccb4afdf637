/*
 * Creates NotificationMessage instances from a Parcel through its Parcel constructor and allocates
 * typed arrays, serving as that class's CREATOR.
 */
package com.garvinex.deer.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationMessageCreator implements Parcelable.Creator<NotificationMessage> {


  @Override
  public NotificationMessage createFromParcel(Parcel source) {
    return new NotificationMessage(source);
  }

  @Override
  public NotificationMessage[] newArray(int size) {
    return new NotificationMessage[size];
  }
}
