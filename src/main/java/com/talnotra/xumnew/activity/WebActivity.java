/*
 * Shows one of a fixed set of web pages in a WebView, picked by the integer extra "isManagement".
 * onCreate maps that number through resolvePageByType to a page address and title resource, builds
 * the title, and sets up the WebView only when an address was found. The back key first steps back
 * through the page history, and otherwise closes the screen with RESULT_CANCELED.
 */
package com.talnotra.xumnew.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.talnotra.xumnew.R;

public class WebActivity extends BaseActivity {

    /**
     * Defaults kept when the extra is missing or unmatched: type -1, no address and title resource
     * -1.
     */
    private int pageType = -1;
    private String pageUrl = null;
    private int pageTitleRes = -1;
    private WebView webView;

    @Override
    protected int getTitleLayoutId() {
        return R.id.activity_web_title;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void handleIntent(Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Intent intent = getIntent();
        pageType = intent.getIntExtra("isManagement", -1);
        // getTitleTextId returns pageTitleRes, which stays -1 until this call resolves it ahead of
        // initTitle.
        resolvePageByType();
        initTitle();
        // An unmatched type leaves pageUrl null, so no page is loaded and webView stays null.
        if (pageUrl != null && pageUrl.length() > 0) {
            initWebView();
        }
    }

    @Override
    protected void setupLeftButton() {
        setReturnButton();
    }

    @Override
    protected void setupRightButton() {
        this.setTitleButtonRes(false, false, -1, null);
    }

    @Override
    protected int getTitleTextId() {
        return pageTitleRes;
    }

    /**
     * The NewApi suppression covers setDisplayZoomControls, which the platform added at API level
     * 11.
     */
    @SuppressLint("NewApi")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(pageUrl);
        // JavaScript is enabled for the loaded pages, built-in zoom and its on-screen controls are
        // off, and file access is disabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowFileAccess(false);
        // Page navigation events go to WebActivityClient, which is built with this activity.
        webView.setWebViewClient(new WebActivityClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: after one followed link, the first back press returns to the start page and is
        // consumed, and the next press sets RESULT_CANCELED and finishes. With no WebView, back
        // always finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    // 根据传入的页面类型，设置页面标题和地址
    private void resolvePageByType() {

        // Types 1 to 10 each set a fixed address and title, and type 2 loads a page bundled in the
        // app's assets instead of a remote one. Any other value leaves both fields unchanged.
        switch (pageType) {
            // 新闻
            case 1: {
                pageUrl = "http://www.portal.example/phone/news_list.jsp?id=724e76e8e63e441b8382e6671b3bd26e,798f1f559c344491854e5e3e9b835c7d";
                pageTitleRes = R.string.service_news;
            }
            break;
            // 公告
            case 2: {
                pageUrl = "file:///android_asset/lists.html";
                pageTitleRes = R.string.service_notice;
            }
            break;
            // 政民互动
            case 3: {
                pageUrl = "http://www.portal.example/phone/zmhd.jsp";
                pageTitleRes = R.string.web_interaction;
            }
            break;
            // 投诉
            case 4: {
                pageUrl = "http://www.portal.example/phone/zxts_add.jsp";
                pageTitleRes = R.string.web_complaint;
            }
            break;
            // 留言
            case 5: {
                pageUrl = "http://www.portal.example/phone/gzly_add.jsp";
                pageTitleRes = R.string.web_message;
            }
            break;
            // 网上调查
            case 6: {
                pageUrl = "http://www.portal.example/phone/wsdc_list.jsp";
                pageTitleRes = R.string.web_investigation;
            }
            break;
            // 作风建设
            case 7: {
                pageUrl = "http://www.portal.example/phone/news_list.jsp?id=0c40e551aaee43aa90119576ec54d465";
                pageTitleRes = R.string.web_ethos;
            }
            break;
            case 8: {
                pageUrl = "http://forum.example/node/lists-19";
                pageTitleRes = R.string.web_wen;
            }
            break;
            // 信件投送
            case 9: {
                pageUrl = "http://www.portal.example/phone/mail_add.jsp";
                pageTitleRes = R.string.web_mail;
            }
            break;
            // 服务电话
            case 10: {
                pageUrl = "http://www.portal.example/phone/news_list.jsp?id=432e404a097348c5849bb4905a795a28";
                pageTitleRes = R.string.service_phone;
            }
            break;

            default:
                break;
        }
    }

}
