package com.valromex.cate;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valromex.cate.model.User;
import com.valromex.cate.rest.request.AccountApi;
import com.valromex.cate.rest.response.ReservationDetailResponse;
import com.valromex.cate.rest.response.StringModelResponse;
import com.valromex.cate.stub.BackendServer;
import com.valromex.cate.user.UserManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in (started once, the app pointed at it), waiting for its
 * answers on the main looper, and reading what a screen shows.
 */
public final class AppRun {

    /**
     * These are static, so the server and the user counter stay the same across tests in one JVM.
     */
    private static BackendServer server;
    private static int users;

    private AppRun() {
    }

    /** Starts the backend stand-in once and points the app's endpoint setting at it. */
    public static synchronized BackendServer backend() {
        if (server == null) {
            try {
                server = BackendServer.start();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // The endpoint is set right after the server starts and before any request reads it.
            System.setProperty("cate.api.endpoint", server.endpoint());
        }
        return server;
    }

    /** Starts each test logged out, with the backend up. */
    public static BackendServer fresh() {
        // Clearing the user does not stop the backend. Data from earlier tests stays.
        UserManager.getInstance().clearUser();
        return backend();
    }

    /** Registers a new user through the app's account calls, with the code the backend texted, and logs in. */
    public static User signUp() {
        // The first call gives 13900000001.
        String phone = String.format("139%08d", ++users);
        AppRun.<StringModelResponse>call(cb -> AccountApi.sendSecurityCode(phone, cb));
        ReservationDetailResponse response = AppRun.<ReservationDetailResponse>call(cb -> AccountApi.register(phone, "123456", backend().lastSmsCode(phone), cb));
        assertTrue(response.message, response.isSuccess());
        UserManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), response.model);
        return response.model;
    }

    /** Makes one request through the app's facade and waits for its answer. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<Callback<T>> request) {
        // This holds the body on success or the error on failure. Null means no answer yet, so a
        // success with a null body waits until the timeout.
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                answer.set(t);
            }

            @Override
            public void failure(RetrofitError error) {
                answer.set(error);
            }
        });
        await(() -> answer.get() != null);
        if (answer.get() instanceof RetrofitError) {
            throw new AssertionError(answer.get());
        }
        return (T) answer.get();
    }

    /** Runs the main looper until the condition holds (requests run on Retrofit's threads). */
    public static void await(BooleanSupplier done) {
        // The timeout is 10 s of real time, because the answers come from other threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the callbacks that have been posted to the main looper so far.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                // The sleep gives the request threads time to post their answers.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's clock run on, as time passes for a user. */
    public static void pass(long millis) {
        // Moves the looper clock forward and runs the tasks that fall due, such as animations and
        // countdowns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped along with all its children. Empty texts are
        // skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
