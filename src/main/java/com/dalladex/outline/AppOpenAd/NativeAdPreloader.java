package com.dalladex.outline.AppOpenAd;

import Y1.d_2;
import Y1.f_2;
import Y1.g_2;
import Y1.l_2;
import Y1.w_2;

import app.sketch.AdHolder;

import android.content.Context;
import android.view.View;

import com.dalladex.outline.R;
import com.google.android.gms.ads.nativead.a_2;

import p2.b_2;

/**
 * A View used only to start a native ad load when it is constructed. The loaded ad and its builder
 * are published through AdHolder.
 */
public class NativeAdPreloader extends View {

    public NativeAdPreloader(Context context) {
        super(context);
        loadNativeAd(context);
    }

    public void loadNativeAd(Context context){
        f_2.a_2 builder = new f_2.a_2(
                context,
                context.getResources().getString(R.string.nativeAdd2)
        );
        builder.b(
                        new a_2.c_2() {
                            @Override
                            public void a(a_2 unifiedNativeAd) {
                                // Each loaded ad replaces the previous one in AdHolder, together
                                // with the builder that produced it.
                                AdHolder.nativeAd = unifiedNativeAd;
                                AdHolder.adLoader = builder;
                            }
                        });

        w_2 videoOptions =
                new w_2.a_2().b(true).a();
         b_2 adOptions =
                        new b_2.a_2().h(videoOptions).a();
        builder.d(adOptions);

        // Load the Native ad.
        builder.c(new d_2() {

                    @Override
                    public void d() {
                        super.d();
                        // Starts a fresh load with the same context, so every time this callback
                        // fires, another request goes out.
                        loadNativeAd(context);
                    }

                    @Override
                    public void f(l_2 error) {
                        // No retry here, and AdHolder keeps whatever ad it already held.
                        super.f(error);
                    }

                    @Override
                    public void n() {
                        super.n();
                    }
                }).a().a(new g_2.a_2().g());
    }

}
