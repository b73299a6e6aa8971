/*
 * Binds the two child views of the cardview_app_list_horizontal layout, an image and a text, to
 * typed fields, and exposes the FrameLayout root both through getRoot and as container. Both
 * inflate paths inflate the layout and hand the root to bind. bind looks up app_image, then
 * app_name, and throws naming the first one that is missing.
 */
package app.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import apkukrebrands.ixsalin.R;

public final class CardviewAppListHorizontalBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView appImage;

    @NonNull
    public final TextView appName;

    /**
     * Same object as the root; bind assigns it by casting rather than by lookup.
     */
    @NonNull
    public final FrameLayout container;

    private CardviewAppListHorizontalBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView appImage, @NonNull TextView appName,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.appImage = appImage;
        this.appName = appName;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardviewAppListHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardviewAppListHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true the root is added afterwards, so parent
        // must not be null in that case.
        View root = inflater.inflate(R.layout.cardview_app_list_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardviewAppListHorizontalBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks here with id still holding that view's id; for example, a layout
        // without app_name passes the app_image check and leaves id at R.id.app_name for the
        // message.
        missingId: {
            id = R.id.app_image;
            ImageView appImage = rootView.findViewById(R.id.app_image);
            if (appImage == null) {
                break missingId;
            }

            id = R.id.app_name;
            TextView appName = rootView.findViewById(R.id.app_name);
            if (appName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            FrameLayout container = (FrameLayout) rootView;

            return new CardviewAppListHorizontalBinding((FrameLayout) rootView, appImage, appName,
                    container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
