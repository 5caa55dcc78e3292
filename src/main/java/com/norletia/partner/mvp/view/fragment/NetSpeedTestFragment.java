/*
 * Runs a three-stage network test against one configured URL and drives the dial, the progress bar
 * and the result labels from it. initData chains the stages in one RxJava pipeline. The delay
 * probe and both transfers run on io threads, each {speed, percent} pair is delivered on the main
 * thread, and the upload starts only after the download completes. downloadSpeed and uploadSpeed
 * hold the latest emitted speed so the completion handlers, which receive no item, can show it and
 * pass it on. An error at any stage skips the rest and ends in showFailure, and onDestroyView
 * disposes the chain.
 */
package com.norletia.partner.mvp.view.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarDrawerToggle.format.SizeFormatter;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Network speed test: measures the delay of a request to the test file, then downloads it for at
 * most ten seconds, then posts to the same address for at most ten seconds, and shows the speed
 * while each runs. The file's URL is the application's meta-data "speed_test_url" in the manifest.
 * At the end the result page is shown.
 */
public class NetSpeedTestFragment extends BaseMvpFragment {

    /**
     * Arguments key for the from value; initView reads it back and showResult passes it on to the
     * result page.
     */
    public static final String KEY_FROM = "from";
    public static final String META_SPEED_TEST_URL = "speed_test_url";
    /**
     * Both time caps are checked only between chunks, so a stage can run one chunk past ten
     * seconds.
     */
    public static final long MAX_DOWNLOAD_MILLIS = 10000L;
    public static final long MAX_UPLOAD_MILLIS = 10000L;
    /** The upload stops after this many bytes if the time is not up first. */
    public static final long MAX_UPLOAD_BYTES = 16L * 1024 * 1024;
    /** The needle sweeps 240 degrees on a log scale up to 100 MB/s. */
    public static final double DIAL_MAX_KB = 100 * 1024;

    public TextView mTvTitle;
    public TextView mTvNetDelay;
    public TextView mTvDownLoadSpeed;
    public TextView mTvUploadSpeed;
    public TextView mTvTestSpeed;
    public ImageView mIvBgNeedle;
    public TextView mTvSpeedShow1;
    public TextView mTvSpeedShow2;
    public TextView mTvStatusProgress;
    public ProgressBar mSpeedProgressBar;
    public LottieAnimationView mLottieNetDelay;
    public LottieAnimationView mLottieDownloadSpeed;
    public LottieAnimationView mLottieUploadSpeed;

    public String from;
    /**
     * Holds the whole chain started in initData; onDestroyView disposes it.
     */
    public Disposable testDisposable;
    /** Bytes per second of the last measurement. */
    public long downloadSpeed;
    /**
     * Bytes per second, like downloadSpeed. Every upload emission sets it, so after completion it
     * holds the final overall figure.
     */
    public long uploadSpeed;

    public static NetSpeedTestFragment newInstance(String from) {
        NetSpeedTestFragment fragment = new NetSpeedTestFragment();
        Bundle args = new Bundle();
        args.putString(KEY_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_net_speed_test;
    }

    @Override
    public void initView(View root) {
        // getArguments() is non-null only for instances built through newInstance.
        from = getArguments().getString(KEY_FROM);
        mTvTitle.setText("网络测速");
        mTvNetDelay.setText("--");
        mTvDownLoadSpeed.setText("--");
        mTvUploadSpeed.setText("--");
        // Zero speed puts the needle at -120 degrees, the left end of the dial.
        showSpeed(0);
    }

    @Override
    public void setListeners(View root) {
        // If the page closes mid-test, onDestroyView stops the running transfers.
        root.findViewById(R.id.il).setOnClickListener(v -> closePage());
    }

    @Override
    public void addPresenters(List<BasePresenter> presenters) {
    }

    @Override
    public void initData() {
        final String url = getSpeedTestUrl(getContext());
        // Without a URL nothing else runs and the three result labels keep their "--"
        // placeholders.
        if (TextUtils.isEmpty(url)) {
            mTvTestSpeed.setText("未配置测速地址");
            return;
        }
        // The ten-second read timeout makes a stalled transfer fail into showFailure instead of
        // blocking past the time caps.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        mTvTestSpeed.setText("正在测试网络延迟...");
        // The delay is shown on the main thread, then the item hops back to io so the download's
        // blocking reads start there. ignoreElements turns the download into a completion signal,
        // so andThen subscribes to the upload only after showDownload has run.
        testDisposable = Observable.fromCallable(() -> measureDelay(client, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showDelay)
                .observeOn(Schedulers.io())
                .flatMap(delay -> Observable.create((ObservableOnSubscribe<long[]>) emitter -> download(client, url, emitter)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showDownloadProgress)
                .doOnComplete(this::showDownload)
                .ignoreElements()
                .andThen(Observable.create((ObservableOnSubscribe<long[]>) emitter -> upload(client, url, emitter))
                        .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUploadProgress, this::showFailure, this::showResult);
    }

    /**
     * Milliseconds of a HEAD request made after a first one has opened the connection, so DNS and
     * handshakes are not counted.
     */
    public static long measureDelay(OkHttpClient client, String url) throws IOException {
        Request request = new Request.Builder().url(url).head().build();
        // Closing the response returns its connection to OkHttp's pool, which lets the timed call
        // reuse it.
        client.newCall(request).execute().close();
        long start = SystemClock.elapsedRealtime();
        client.newCall(request).execute().close();
        // Only the round trip is timed; the response status is not inspected.
        return SystemClock.elapsedRealtime() - start;
    }

    /**
     * Emits {bytes per second so far, percent of the test done} about every 200 ms, and the final
     * speed with 100 when the file ends or the time is up.
     */
    public static void download(OkHttpClient client, String url, ObservableEmitter<long[]> emitter) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            // A non-2xx answer becomes an IOException. Observable.create passes it to onError, and
            // so it reaches showFailure.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            byte[] buffer = new byte[16 * 1024];
            long begin = SystemClock.elapsedRealtime();
            long lastReport = begin;
            long total = 0;
            long elapsed = 0;
            int read;
            // isDisposed is checked first, so disposal ends the loop between reads. elapsed is
            // updated after each read, so the last read may finish beyond MAX_DOWNLOAD_MILLIS.
            while (!emitter.isDisposed() && elapsed < MAX_DOWNLOAD_MILLIS && (read = in.read(buffer)) != -1) {
                total += read;
                long now = SystemClock.elapsedRealtime();
                elapsed = now - begin;
                if (now - lastReport >= 200) {
                    lastReport = now;
                    // For example, 5,242,880 bytes after 2,500 ms gives 5,242,880 × 1000 / 2,500 =
                    // 2,097,152 bytes per second, and 2,500 × 100 / 10,000 = 25 percent. Math.max
                    // keeps a read that finishes within the first millisecond from dividing by
                    // zero.
                    emitter.onNext(new long[]{total * 1000 / Math.max(elapsed, 1), elapsed * 100 / MAX_DOWNLOAD_MILLIS});
                }
            }
            // Always sent once, even for an empty body, where total and elapsed are 0 and the
            // speed is 0.
            emitter.onNext(new long[]{total * 1000 / Math.max(elapsed, 1), 100});
        }
        // Runs only after the try block has closed the response.
        emitter.onComplete();
    }

    /**
     * Posts to the url until MAX_UPLOAD_BYTES are written or MAX_UPLOAD_MILLIS are up, emitting as
     * download does.
     */
    public static void upload(OkHttpClient client, String url, ObservableEmitter<long[]> emitter) throws IOException {
        // Carries the written total and the elapsed time out of writeTo, because the anonymous
        // class cannot assign upload's locals.
        final long[] sent = new long[2];
        // contentLength is not overridden, so the size is unknown in advance and OkHttp sends the
        // body chunked.
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[16 * 1024];
                long begin = SystemClock.elapsedRealtime();
                long lastReport = begin;
                long total = 0;
                long elapsed = 0;
                while (!emitter.isDisposed() && elapsed < MAX_UPLOAD_MILLIS && total < MAX_UPLOAD_BYTES) {
                    // Writes the whole zero-filled buffer each turn, so total grows in 16,384-byte
                    // steps and reaches MAX_UPLOAD_BYTES after 1,024 writes.
                    sink.write(buffer);
                    total += buffer.length;
                    long now = SystemClock.elapsedRealtime();
                    elapsed = now - begin;
                    if (now - lastReport >= 200) {
                        lastReport = now;
                        // Counts bytes handed to the sink, using the same formula as download.
                        emitter.onNext(new long[]{total * 1000 / Math.max(elapsed, 1), elapsed * 100 / MAX_UPLOAD_MILLIS});
                    }
                }
                sent[0] = total;
                sent[1] = elapsed;
            }
        };
        Request request = new Request.Builder().url(url).post(body).build();
        // execute calls writeTo on this io thread, so progress is emitted before the server's
        // answer arrives.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
        }
        // Uses writeTo's own total and elapsed, so the wait for the server's response is left out
        // of the final speed.
        emitter.onNext(new long[]{sent[0] * 1000 / Math.max(sent[1], 1), 100});
        emitter.onComplete();
    }

    /**
     * Runs on the main thread between the delay probe and the download, and moves the status text
     * on to the download stage.
     */
    public final void showDelay(long delay) {
        mTvNetDelay.setText(delay + "ms");
        mLottieNetDelay.setVisibility(View.GONE);
        mTvTestSpeed.setText("正在测试下载速度...");
    }

    public final void showDownloadProgress(long[] progress) {
        // Kept so showDownload, which receives no item, can show the last figure, the overall
        // speed sent with 100 percent.
        downloadSpeed = progress[0];
        showProgress(progress);
    }

    public final void showDownload() {
        mLottieDownloadSpeed.setVisibility(View.GONE);
        mTvDownLoadSpeed.setText(SizeFormatter.formatSize(downloadSpeed) + "/S");
        mTvTestSpeed.setText("正在测试上传速度...");
    }

    public final void showUploadProgress(long[] progress) {
        uploadSpeed = progress[0];
        showProgress(progress);
    }

    public final void showProgress(long[] progress) {
        showSpeed(progress[0]);
        // A download emission can pass 100 percent when a read ends after ten seconds, for example
        // 10,180 ms gives 101, so the value is capped here.
        mSpeedProgressBar.setProgress((int) Math.min(progress[1], 100));
        mTvStatusProgress.setText(Math.min(progress[1], 100) + "%");
    }

    public final void showSpeed(long bytesPerSecond) {
        mTvSpeedShow1.setText(String.format(Locale.getDefault(), "%.1f",
                SizeFormatter.toUnitValue(bytesPerSecond)));
        mTvSpeedShow2.setText(SizeFormatter.formatUnit(bytesPerSecond) + "/S");
        // Log scale in KB. 0 B/s gives fraction 0 and -120 degrees. 1 MB/s is 1,024 KB, and
        // log10(1,025) / log10(102,401) ≈ 3.011 / 5.010 ≈ 0.601, so the needle sits near 24
        // degrees. 100 MB/s and above pin it at +120.
        double fraction = Math.log10(1 + bytesPerSecond / 1024.0) / Math.log10(1 + DIAL_MAX_KB);
        mIvBgNeedle.setRotation((float) (-120 + 240 * Math.min(fraction, 1)));
    }

    /**
     * Ends the chain, so no later stage runs. Labels already filled keep their values, and
     * unfinished ones stay "--".
     */
    public final void showFailure(Throwable throwable) {
        mTvTestSpeed.setText("测速失败，请检查网络后重试");
        mLottieNetDelay.setVisibility(View.GONE);
        mLottieDownloadSpeed.setVisibility(View.GONE);
        mLottieUploadSpeed.setVisibility(View.GONE);
    }

    public final void showResult() {
        mLottieUploadSpeed.setVisibility(View.GONE);
        mTvUploadSpeed.setText(SizeFormatter.formatSize(uploadSpeed) + "/S");
        mTvTestSpeed.setText("测速完成");
        FragmentActivity activity = getActivity();
        // The result page opens only when the host is a BaseMvpActivity; otherwise the page stays
        // on "测速完成".
        if (activity instanceof BaseMvpActivity) {
            // The download speed goes in as a factory argument and the upload speed as the extra
            // ex_upload_length in the same arguments bundle, both in bytes per second.
            FinishCleanFragment2 result = FinishCleanFragment2.newInstance("type_wifi_speed_test", false, from, isFirstIn(), downloadSpeed);
            result.getArguments().putLong("ex_upload_length", uploadSpeed);
            ((BaseMvpActivity) activity).switchFragment(this, result);
        }
    }

    /**
     * The test file's address from the manifest, or null when it is not set.
     */
    public static String getSpeedTestUrl(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data for the application.
            return info.metaData == null ? null : info.metaData.getString(META_SPEED_TEST_URL);
        } catch (PackageManager.NameNotFoundException e) {
            // Treated like a missing entry, so initData shows the not-configured message.
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing makes isDisposed true inside the transfer loops, which then stop, and ends
        // delivery to the view callbacks.
        if (testDisposable != null && !testDisposable.isDisposed()) {
            testDisposable.dispose();
        }
        super.onDestroyView();
    }
}
