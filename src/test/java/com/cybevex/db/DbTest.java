package com.cybevex.db;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.subscriber.ValueSubscriber;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The app's database, as App.onCreate opens it at start, and what the facades deliver: their
 * work runs on io threads and reaches the caller through the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DbTest {
    /** Marks a call that ended without a value. */
    protected static final Object NO_VALUE = new Object();

    protected Application app;

    @Before
    public void openDatabase() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The value a ValueSubscriber call delivers (null included), or NO_VALUE. */
    @SuppressWarnings("unchecked")
    protected <T> T result(Consumer<ValueSubscriber<T>> call) {
        AtomicReference<Object> box = new AtomicReference<>();
        call.accept(new ValueSubscriber<T>() {
            @Override
            public void handleValue(T value) {
                box.compareAndSet(null, new Object[]{value});
            }

            @Override
            public void onCompleted() {
                box.compareAndSet(null, new Object[]{NO_VALUE});
            }

            @Override
            public void onError(Throwable e) {
                box.compareAndSet(null, new Object[]{e});
            }
        });
        return (T) unwrap(box);
    }

    /** The value a ValueObserver call delivers, or NO_VALUE. */
    @SuppressWarnings("unchecked")
    protected <T> T observed(Consumer<ValueObserver<T>> call) {
        AtomicReference<Object> box = new AtomicReference<>();
        call.accept(new ValueObserver<T>() {
            @Override
            public void handleValue(T value) {
                box.compareAndSet(null, new Object[]{value});
            }

            @Override
            public void handleError(Throwable e) {
                box.compareAndSet(null, new Object[]{e});
            }

            @Override
            public void onComplete() {
                box.compareAndSet(null, new Object[]{NO_VALUE});
            }
        });
        return (T) unwrap(box);
    }

    private static Object unwrap(AtomicReference<Object> box) {
        eventually(() -> box.get() != null);
        Object value = ((Object[]) box.get())[0];
        if (value instanceof Throwable) {
            throw new AssertionError((Throwable) value);
        }
        return value;
    }

    /** The result of a base data save (it is delivered on the main thread). */
    protected static Boolean saved(rx.Observable<Boolean> save) {
        AtomicReference<Object> box = new AtomicReference<>();
        save.subscribe(ok -> box.set(new Object[]{ok}), e -> box.set(new Object[]{e}));
        return (Boolean) unwrap(box);
    }

    /** Runs the main looper until the condition holds; writes without a callback finish on io threads. */
    protected static void eventually(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** An offline data file as the server sends it: a header line, then one row per record, '|' standing for a tab. */
    protected File tsv(String name, String... rows) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write("header\n");
            for (String row : rows) {
                out.write(row.replace('|', '\t') + "\n");
            }
        }
        return file;
    }
}
