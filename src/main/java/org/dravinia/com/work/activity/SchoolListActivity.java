/*
 * Hosts the notice board. It sets the title, finds the nav controller in the host_fragment
 * container, and switches between the news and notice list fragments when the two tab rows are
 * tapped. Each switch also recolors the tab labels and underlines so only the tapped tab is
 * highlighted. The back key closes the whole screen.
 */
package org.dravinia.com.work.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyveren.com.liblibrary.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.dravinia.com.work.R;
import org.dravinia.com.work.R2;

@Route(path = "/work/SchoolListActivity")
public class SchoolListActivity extends BaseActivity {
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_new)
    TextView txtNew;
    @BindView(R2.id.txt_notic)
    TextView txtNotic;
    @BindView(R2.id.v_new)
    View vNew;
    @BindView(R2.id.v_notic)
    View vNotic;
    /**
     * Set in onCreate; onViewClicked navigates through it, so tab taps depend on onCreate having
     * found the host fragment.
     */
    NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list);
        ButterKnife.bind(this);
        txtTitle.setText("公告栏");
        navController = Navigation.findNavController(this, R.id.host_fragment);
        navController.getNavInflater().inflate(R.navigation.nav_school_list);
    }

    @OnClick({R2.id.ly_left, R2.id.rl_new, R2.id.rl_notic})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ly_left) {
            finish();
        } else if (id == R.id.rl_new) {
            navController.navigate(R.id.newsListFragment);
            setSelectColor(view.getId());
        } else if (id == R.id.rl_notic) {
            navController.navigate(R.id.noticeListFragment);
            setSelectColor(view.getId());

        }
    }

    /**
     * Resets both tabs to a white underline and dark text, then highlights the tab matching
     * viewId. Example: rl_notic gives vNotic and txtNotic the blue color while the news tab stays
     * plain; an id matching neither tab leaves both plain.
     */
    private void setSelectColor(int viewId) {
        vNew.setBackgroundColor(getResources().getColor(R.color.white));
        vNotic.setBackgroundColor(getResources().getColor(R.color.white));
        txtNew.setTextColor(getResources().getColor(R.color.txt_444444));
        txtNotic.setTextColor(getResources().getColor(R.color.txt_444444));
        if (viewId == R.id.rl_new) {
            vNew.setBackgroundColor(getResources().getColor(R.color.txt_1d60f2));
            txtNew.setTextColor(getResources().getColor(R.color.txt_1d60f2));
        } else if (viewId == R.id.rl_notic) {
            vNotic.setBackgroundColor(getResources().getColor(R.color.txt_1d60f2));
            txtNotic.setTextColor(getResources().getColor(R.color.txt_1d60f2));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back press finishes the activity directly instead of stepping back through the
        // navigation stack, so fragments navigated to are never popped one by one.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
