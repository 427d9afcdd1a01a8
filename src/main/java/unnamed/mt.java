package unnamed;

import android.view.View;

import com.example.rumiyo.RumiyoWebActivity;

/** "Try again": hides the error panel and reloads the page. */
public final class mt implements View.OnClickListener {
    public final RumiyoWebActivity a;

    public mt(RumiyoWebActivity activity) {
        a = activity;
    }

    @Override
    public void onClick(View view) {
        a.errorView.setVisibility(View.GONE);
        a.loadFailed = false;
        a.webView.reload();
    }
}
