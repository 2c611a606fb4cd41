// Stand-in for Google Places (com.google.android.libraries.places, not served): builds the intent of
// the search screen and reads its result; a place (extra "place") or status (extra "status") comes
// back only when the result intent carries one.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {

    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra("place");
    }

    public static Status getStatusFromIntent(Intent intent) {
        return intent.getParcelableExtra("status");
    }

    public static class IntentBuilder {

        /**
         * Mode and fields are ignored; the search screen here returns no place anyway.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class);
        }
    }
}
