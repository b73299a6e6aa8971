/*
 * Gives typed access to the sf_linear LinearLayout and the sf_text TextView inside the
 * cardview_stream_format layout, whose root must be a FrameLayout. inflate builds the hierarchy
 * and delegates to bind. bind checks both ids in order and only then constructs the binding; a
 * missing view ends in a NullPointerException naming its id.
 */
package app.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import apkukrebrands.ixsalin.R;

public final class CardviewStreamFormatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout sfLinear;

    @NonNull
    public final TextView sfText;

    private CardviewStreamFormatBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout sfLinear,
            @NonNull TextView sfText) {
        this.rootView = rootView;
        this.sfLinear = sfLinear;
        this.sfText = sfText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardviewStreamFormatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardviewStreamFormatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root stays detached until the explicit addView, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.cardview_stream_format, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardviewStreamFormatBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so the message after the labeled block reports the view that
        // was absent rather than the last one declared.
        int id;
        missingId: {
            id = R.id.sf_linear;
            LinearLayout sfLinear = rootView.findViewById(R.id.sf_linear);
            if (sfLinear == null) {
                break missingId;
            }

            id = R.id.sf_text;
            TextView sfText = rootView.findViewById(R.id.sf_text);
            if (sfText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout; both children
            // were already found non-null at this point.
            return new CardviewStreamFormatBinding((FrameLayout) rootView, sfLinear, sfText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
