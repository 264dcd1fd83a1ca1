/*
 * Drives a Robolectric activity built on BaseActivity whose request is a PublishSubject, so the
 * test decides when a result or an error arrives. load counts its calls and subscribes a
 * BaseObserver with the view loading and view error modes, and onRetryLoad calls load again. The
 * second test checks that an exception from processLogic finishes the activity and is logged under
 * the tag BaseActivity.
 */
package com.alneno.dslx.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alneno.dslx.R;
import com.alneno.dslx.netswork.BaseObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.ConnectException;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * A screen on BaseActivity through loading, its result, a failed request's error view and the
 * retry that loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityStatusTest {

    public static class ListActivity extends BaseActivity<BasePersenter<Iview>> {
        /**
         * Replaced on every load, so the test always pushes into the latest subscription.
         */
        PublishSubject<String> request;
        /**
         * One call from processLogic, one from the test and one from the retry, hence the 3
         * expected after the retry tap.
         */
        int loads;
        String shown;

        @Override
        protected int getLayoutId() {
            return com.alneno.basicres.R.layout.dslx_top_bar;
        }

        @Override
        protected void processLogic() {
            setTopTitle("书城");
            load();
        }

        @Override
        protected String loadingText() {
            return LOADING_TEXT;
        }

        void load() {
            loads++;
            request = PublishSubject.create();
            request.subscribe(new BaseObserver<String>(this, BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                @Override
                public void onResult(String s) {
                    shown = s;
                }
            });
        }

        @Override
        public void onRetryLoad() {
            load();
        }
    }

    public static class FailingActivity extends ListActivity {
        @Override
        protected void processLogic() {
            // Thrown before any request is made; the activity is expected to finish rather than
            // crash the test.
            throw new IllegalStateException("no book id");
        }
    }

    private static boolean shown(ListActivity a, int id) {
        // False when the view is absent or when it or any ancestor is hidden, since isShown checks
        // the whole parent chain.
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    @Test
    public void loadingThenResultThenErrorWhoseRetryLoadsAgain() {
        ListActivity a = Robolectric.buildActivity(ListActivity.class).setup().get();
        assertEquals("书城", ((TextView) a.findViewById(com.alneno.basicres.R.id.top_title)).getText().toString());
        assertTrue(shown(a, R.id.loadingView));

        a.request.onNext("第一页");
        assertEquals("第一页", a.shown);
        assertFalse(shown(a, R.id.loadingView));

        // Starts a second request whose failure is injected next.
        a.load();
        a.request.onError(new ConnectException("refused"));
        assertFalse(shown(a, R.id.loadingView));
        assertTrue(shown(a, R.id.re_load));
        assertEquals("网络连接失败，请检查网络", ((TextView) a.findViewById(R.id.net_tv)).getText().toString());

        // Cleared so the later check proves that the retried request delivered its own result.
        a.shown = null;
        a.findViewById(R.id.re_load).performClick();
        assertEquals(3, a.loads);
        assertTrue(shown(a, R.id.loadingView));
        // Once the retry starts, the error view is gone from the tree, not merely hidden.
        assertNull(a.findViewById(R.id.re_load));
        a.request.onNext("重试成功");
        assertEquals("重试成功", a.shown);
        assertFalse(shown(a, R.id.loadingView));
    }

    @Test
    public void aFailingSetupClosesTheScreenAndLogsWhy() {
        FailingActivity a = Robolectric.buildActivity(FailingActivity.class).setup().get();
        assertTrue(a.isFinishing());
        assertEquals("no book id", ShadowLog.getLogsForTag("BaseActivity").get(0).throwable.getMessage());
    }
}
