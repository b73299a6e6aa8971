/*
 * Inflates the generated view binding classes under Robolectric and checks them by reflection:
 * each public field must hold a view inside the binding's root tree, each image view must have a
 * drawable, and inflating into a parent must attach the root to it. It also pins layout facts
 * other code relies on, such as which view is the root, which id a field maps to, and that a
 * missing view makes bind fail with its resource name.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import apkukrebrands.ixsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * The app theme is applied so theme attributes used by the layouts resolve during inflation.
     */
    private final Context context = new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    /** Every public field is a non-null view under getRoot(), the layout's root; each image shows one. */
    private static void assertBound(Object binding, View root) throws Exception {
        // getFields returns only public fields, which here are the binding's view references.
        for (Field field : binding.getClass().getFields()) {
            View v = (View) field.get(binding);
            assertNotNull(field.getName(), v);
            // An image view without a drawable would show nothing, so each one must have one.
            if (v instanceof ImageView) assertNotNull(field.getName(), ((ImageView) v).getDrawable());
            while (v != root && v.getParent() instanceof View) v = (View) v.getParent();
            // The walk up the parents stops at the root or at the first non-View parent; ending
            // anywhere but the root means the view lies outside this layout.
            assertSame(field.getName(), root, v);
        }
    }

    @Test
    public void activityLiveTv() throws Exception {
        ActivityLiveTvBinding b = ActivityLiveTvBinding.inflate(inflater);
        assertBound(b, b.getRoot());
        assertSame(b.getRoot(), b.container);
        FrameLayout parent = new FrameLayout(context);
        // With attachToRoot true, the inflated root is added to the given parent.
        assertSame(parent, ActivityLiveTvBinding.inflate(inflater, parent, true).getRoot().getParent());
    }

    @Test
    public void cardviewAppListHorizontal() throws Exception {
        CardviewAppListHorizontalBinding b = CardviewAppListHorizontalBinding.inflate(inflater);
        assertBound(b, b.getRoot());
        assertSame(b.getRoot(), b.container);
        FrameLayout parent = new FrameLayout(context);
        assertSame(parent, CardviewAppListHorizontalBinding.inflate(inflater, parent, true).getRoot().getParent());
    }

    @Test
    public void cardviewStreamFormat() throws Exception {
        CardviewStreamFormatBinding b = CardviewStreamFormatBinding.inflate(inflater);
        assertBound(b, b.getRoot());
        // The text view must sit directly inside sfLinear, not merely somewhere under the root.
        assertSame(b.sfLinear, b.sfText.getParent());
        FrameLayout parent = new FrameLayout(context);
        assertSame(parent, CardviewStreamFormatBinding.inflate(inflater, parent, true).getRoot().getParent());
    }

    @Test
    public void dashboardNine() throws Exception {
        DashboardNineBinding b = DashboardNineBinding.inflate(inflater);
        assertBound(b, b.getRoot());
        // The field name llLiveTv differs from the layout id ll_livetv in case, so this pins the
        // id the field maps to.
        assertEquals(R.id.ll_livetv, b.llLiveTv.getId());
        FrameLayout parent = new FrameLayout(context);
        assertSame(parent, DashboardNineBinding.inflate(inflater, parent, true).getRoot().getParent());
    }

    @Test
    public void vodSeriesControl() throws Exception {
        VodSeriesControlBinding b = VodSeriesControlBinding.inflate(inflater);
        assertBound(b, b.getRoot());
        assertSame(b.getRoot(), b.container);
        // The app's id and the player library's id for adjustIcon must be one value, so code in
        // either package finds the same view.
        assertEquals(R.id.adjustIcon, com.fof.android.vlcplayer.R.id.adjustIcon);
        FrameLayout parent = new FrameLayout(context);
        assertSame(parent, VodSeriesControlBinding.inflate(inflater, parent, true).getRoot().getParent());
    }

    @Test
    public void missingViewIsNamed() {
        View root = inflater.inflate(R.layout.cardview_stream_format, null, false);
        ((FrameLayout) root).removeAllViews();
        // Removing every child leaves sf_linear absent, so bind throws a NullPointerException
        // whose message names the missing id by its full resource name.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> CardviewStreamFormatBinding.bind(root));
        assertEquals("Missing required view with ID: apkukrebrands.ixsalin:id/sf_linear", e.getMessage());
    }
}
