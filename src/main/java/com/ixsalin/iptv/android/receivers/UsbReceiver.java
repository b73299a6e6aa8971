/*
 * Stores the user's answer to a USB permission request in the static
 * CustomDialogs.usbPermissionGranted, ignoring broadcasts with any other action.
 */
package com.ixsalin.iptv.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import app.dialogs.CustomDialogs;

/**
 * Receives the answer to a USB permission request and records it for the recording dialogs.
 */
public class UsbReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (CustomDialogs.USB_PERMISSION_ACTION.equals(intent.getAction())) {
            // A missing extra counts as a refusal.
            CustomDialogs.usbPermissionGranted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
        }
    }
}
