package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.selmevik.helper.GlideHelper;
import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor generates for the app's {@link GlideHelper}: Glide looks
 * it up by this name to find the app's module. The build runs no annotation processing over Kotlin,
 * so it is written here by hand.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideHelper appGlideModule = new GlideHelper();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
