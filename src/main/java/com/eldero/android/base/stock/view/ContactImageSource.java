/*
 * Reads a contact's photo off the UI thread. It builds the contact URI from the id, opens the
 * provider's photo stream for it and decodes that stream into a bitmap.
 */
package com.eldero.android.base.stock.view;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;

/** A contact's photo from the contacts provider. */
class ContactImageSource implements ImageSource {
    private final long contactId;

    ContactImageSource(long contactId) {
        this.contactId = contactId;
    }

    @Override
    public Bitmap getBitmap(Context context) {
        try {
            return BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)));
        } catch (RuntimeException e) {
            // A RuntimeException, such as a SecurityException when contacts permission is missing,
            // becomes null, the failure value ImageSource expects.
            return null;
        }
    }
}
