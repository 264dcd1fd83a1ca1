package tmpdiag;

import android.view.LayoutInflater;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import com.alneno.spray.R;

@RunWith(RobolectricTestRunner.class)
public class DiagTest {
    @Test
    public void diag() {
        android.app.Activity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        a.setTheme(R.style.AppTheme);
        System.out.println("M1");
        LayoutInflater.from(a).inflate(R.layout.common_quit2_thread1_activity_main, null);
        System.out.println("M2");
        LayoutInflater.from(a).inflate(R.layout.shelf_configure1_text1_fragment, null);
        System.out.println("M3");
        TextView t = new TextView(a);
        t.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_icon_1_normal, 0, 0);
        System.out.println("M4");
        LayoutInflater.from(a).inflate(com.alneno.dslx.R.layout.loading_layout, null);
        System.out.println("M5");
    }
}
