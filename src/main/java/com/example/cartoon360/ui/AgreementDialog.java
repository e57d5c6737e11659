/*
 * Shows a login prompt dialog with a close button, a login button and a line of agreement text
 * whose two agreement names open web pages. onCreate sets the layout, starts an asynchronous
 * request for the two page addresses, sizes the window and then wires the views in initViews. The
 * addresses start empty and are filled only when the server answers with code 1. Until then, and
 * after a failed request, tapping a name does nothing because openUrl skips empty addresses. The
 * login button does not call other components directly; it posts an event on the default EventBus.
 */
package com.example.cartoon360.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cartoon360.NameHolder;
import com.example.cartoon360.R;
import com.example.cartoon360.http.AgreeMentResponse;
import com.example.cartoon360.http.ApiManager;

import org.greenrobot.eventbus.EventBus;

public class AgreementDialog extends Dialog {
    private ImageView closeButton;
    private RelativeLayout loginButton;
    private TextView agreementText;
    /**
     * Read when a name is tapped, not when the text is built, so a reply that arrives after
     * initViews still takes effect.
     */
    private String userAgreementUrl = "";
    private String privacyAgreementUrl = "";

    public AgreementDialog(Context context) {
        super(context, R.style.AgreementDialogStyle);
    }

    private void loadAgreementUrls() {
        // Retrofit runs these callbacks on the Android main thread by default, so the fields are
        // written on the same thread that reads them in the click handlers.
        ApiManager.getInstance().getAgreement(new retrofit2.Callback<AgreeMentResponse>() {
            @Override
            public void onResponse(retrofit2.Call<AgreeMentResponse> call, retrofit2.Response<AgreeMentResponse> response) {
                AgreeMentResponse res = response.body();

                if (res != null) {
                    // Any other code, a missing body or a failed request leaves both addresses as
                    // they were.
                    if (res.getCode() == 1) {
                        userAgreementUrl = res.getData().getUserAgreementUrl();
                        privacyAgreementUrl = res.getData().getPrivacyAgreementUrl();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AgreeMentResponse> call, Throwable t) {
            }
        });
    }

    private void initViews() {
        closeButton = findViewById(R.id.btn_close);
        loginButton = findViewById(R.id.btn_login_wx);
        agreementText = findViewById(R.id.tv_agreement);

        // 关闭按钮点击事件
        closeButton.setOnClickListener(v -> dismiss());

        // 微信登录按钮点击事件
        loginButton.setOnClickListener(v -> {
            // Subscribers on the default bus tell this event apart by its name string, and the
            // dialog closes right after posting it.
            EventBus.getDefault().post(new NameHolder("login_wx"));
            dismiss();
        });

        // 设置协议文本
        String fullText = "登录即代表同意 用户协议 和 隐私协议";
        // The offsets below index into this exact string: 8 to 12 covers the first four-character
        // agreement name and 15 to 19 covers the second, ending at the string's length of 19.
        // Changing the wording means recounting them.
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(fullText);

        // 设置颜色
        ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary));
        // Two separate span objects are needed because setting the same span object a second time
        // moves it instead of adding a copy.
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary));

        // 设置点击事件
        ClickableSpan userAgreementClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl(userAgreementUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default ClickableSpan link look, keeping the primary color and
                // dropping the underline.
                ds.setColor(getContext().getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacyAgreementClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl(privacyAgreementUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getContext().getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };

        // 应用颜色和点击事件
        spannableBuilder.setSpan(blueSpan1, 8, 12, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(blueSpan2, 15, 19, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The inclusive flag only matters if text is inserted at the span edge, and this builder
        // is not edited after this point.
        spannableBuilder.setSpan(userAgreementClick, 8, 12, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(privacyAgreementClick, 15, 19, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        agreementText.setText(spannableBuilder);
        // Without a LinkMovementMethod the TextView does not send taps to the ClickableSpans.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the colored background a TextView paints over a link while it is pressed.
        agreementText.setHighlightColor(Color.TRANSPARENT);
    }

    private void openUrl(String url) {
        // 协议地址尚未加载成功时不跳转
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Hands the address to whatever app handles a view intent for it, usually a browser.
        getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        loadAgreementUrls();
        
        // A tap outside the dialog dismisses it, the same as the close button.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                // Requests full screen width and content height, centered, on top of what the
                // dialog style sets.
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
            }
        }

        // Runs after setContentView, because findViewById on the dialog only finds views once the
        // layout is set.
        initViews();
    }

}
