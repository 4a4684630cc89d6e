/*
 * Static helpers that each do a single platform operation: three write one field of a
 * BitmapFactory.Options, four build and return a new object from their arguments, and four do
 * nothing. They keep no state of their own and need no call order.
 */
package androidx.tracing;

import android.adservices.topics.GetTopicsRequest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.security.keystore.KeyGenParameterSpec;

import dalvik.system.DelegateLastClassLoader;

import java.util.Comparator;
import java.util.PriorityQueue;

public final /* synthetic */ class Trace$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ void setOutConfig(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    /**
     * inPreferredColorSpace is an input field, so it only matters to a decode that is later given
     * these same options.
     */
    public static /* synthetic */ void setInPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static /* synthetic */ void setOutColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

    /**
     * str is the dex path; a DelegateLastClassLoader searches that path before asking classLoader,
     * the reverse of normal parent-first lookup.
     */
    public static /* synthetic */ DelegateLastClassLoader createDelegateLastClassLoader(String str, ClassLoader classLoader) {
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static /* synthetic */ GetTopicsRequest.Builder createTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    /**
     * str is the keystore alias and i holds purpose bit flags, such as
     * KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT.
     */
    public static /* synthetic */ KeyGenParameterSpec.Builder createKeyGenParameterSpecBuilder(String str, int i) {
        return new KeyGenParameterSpec.Builder(str, i);
    }

    /**
     * The raw type drops element type checks, and the head of the queue is the least element as
     * ranked by comparator.
     */
    public static /* synthetic */ PriorityQueue createPriorityQueue(Comparator comparator) {
        return new PriorityQueue(comparator);
    }

    // Outlines whose bodies are empty.
    public static /* synthetic */ void noOp() {}

    public static /* synthetic */ void noOpSecond() {}

    public static /* synthetic */ void noOpThird() {}

    public static /* synthetic */ void noOpFourth() {}
}
