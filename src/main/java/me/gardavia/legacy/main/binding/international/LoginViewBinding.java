/*
 * Fills a login entry's views from a Login document: the web service URL, login and password go
 * into copyable text views, and the service type together with the document class picks the
 * background and logo images. The constructor injects the views and sets clipboard labels, after
 * which bindDocument can be called with Login documents. bindDocument returns false when the
 * background cannot be built, and in that case it leaves the text fields and logo untouched.
 */
package me.gardavia.legacy.main.binding.international;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import g.a.a.a.e_2;

import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.binding.DocumentBinding;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.international.Login;
import me.gardavia.legacy.main.imageinfo.ImageRequest;
import me.gardavia.legacy.main.image.DensityBucket;
import me.gardavia.legacy.main.image.ImageResult;
import me.gardavia.legacy.main.image.ImageLoader;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.views.TextSetter;

/**
 * Binds a login (web service credentials) document to its views.
 */
public class LoginViewBinding implements DocumentBinding {
    @InjectView(R.id.page1Background)
    View mBackgroundView;

    @InjectView(R.id.page1Logo)
    ImageView mLogoView;

    @InjectView(R.id.website_url)
    ClipboardedTextView mWebSiteUrlView;

    @InjectView(R.id.website_hint)
    View mWebSiteHint;

    @InjectView(R.id.website_login)
    ClipboardedTextView mWebSiteLoginView;

    @InjectView(R.id.website_password)
    ClipboardedTextView mWebSitePasswordView;

    /**
     * Labels must be set after inject because the fields are null until then; all three share the
     * "Login" group and differ only in the field name.
     */
    public LoginViewBinding(View view) {
        ButterKnife.inject(this, view);
        mWebSiteUrlView.setClipboardLabel("Login", "Url");
        mWebSiteLoginView.setClipboardLabel("Login", "Login");
        mWebSitePasswordView.setClipboardLabel("Login", "Password");
    }

    @Override
    public final boolean bindDocument(Context context, Document document) {
        // The cast throws ClassCastException if a document of any other type is passed.
        Login login = (Login) document;

        final ImageLoader imageLoader = App.getInstance().imageLoader;
        final Login.WebService webService = login.getWebService();
        final Login.WebService.WebServiceType wsType = webService.getTypeNotNull();

        final boolean urlIsAvailable = !TextUtils.isEmpty(webService.getUrl());

        boolean loginViewBound = true;

        // Visibility is applied before any image work, so it is updated even when the method later
        // returns false.
        if (!urlIsAvailable) {
            // if url of web service is not available, hide the url field and its hint
            mWebSiteHint.setVisibility(View.GONE);
            mWebSiteUrlView.setVisibility(View.GONE);
        } else {
            mWebSiteHint.setVisibility(View.VISIBLE);
            mWebSiteUrlView.setVisibility(View.VISIBLE);
        }

        final ImageResult backgroundImageResult = imageLoader.load(wsType.getForPageInfo(login.getClass()));
        // A missing or placeholder background counts as not bound; the logo and text fields are
        // then skipped, so they keep whatever they showed before.
        if (backgroundImageResult == null || backgroundImageResult.isPlaceholder) {
            loginViewBound = false;
        } else {
            Bitmap backgroundBitmap = backgroundImageResult.bitmap;
            // The bitmap is tagged with the dpi of the bucket matching the device density, which
            // Android uses when scaling it for drawing.
            backgroundBitmap.setDensity(DensityBucket.fromDeviceDensity(context.getResources().getDisplayMetrics().density).getDpi());
            NinePatchDrawable backgroundDrawable = e_2.a(context, backgroundBitmap);

            if (backgroundDrawable != null) {
                mBackgroundView.setBackgroundDrawable(backgroundDrawable);
                // after changing background image, reset horizontal padding to zero
                mBackgroundView.setPadding(0, mBackgroundView.getPaddingTop(), 0, mBackgroundView.getPaddingBottom());

                ImageView logoView = mLogoView;
                ImageRequest logoRequest = wsType.getForIconInfo(login.getClass());

                // A null logo view or a null icon result only leaves the logo as it was; neither
                // one changes the returned value.
                if (logoView != null) {
                    ImageResult result = App.getInstance().imageStore.getIconLoader().load(logoRequest);
                    if (result != null) {
                        logoView.setImageBitmap(result.bitmap);
                    }
                }
                TextSetter.setText(mWebSiteUrlView, webService.getUrl());
                TextSetter.setText(mWebSiteLoginView, login.login);
                TextSetter.setText(mWebSitePasswordView, login.password);
            } else {
                loginViewBound = false;
            }
        }
        return loginViewBound;
    }
}
