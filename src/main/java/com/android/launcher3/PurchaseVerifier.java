/*
 * Checks whether the user owns one particular in-app product and turns the outcome into a response
 * code stored on the application. Every method here reads the shared billingClient field, which
 * only startConnection fills. checkPurchases and restorePurchases call startConnection themselves,
 * but only after reading that field. Owned purchases are either confirmed locally, by matching
 * their signature against a bcrypt hash held in settings, or posted to a remote validation
 * endpoint whose reply is cached in shared preferences. Each verification in handlePurchases ends,
 * directly or through the server callbacks, in handleResponseCode. That method records the code
 * and then either restarts the key service or arranges an app restart.
 */
package com.android.launcher3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import at.favre.lib.bytes.Bytes;
import at.favre.lib.crypto.bcrypt.BCrypt;
import at.favre.lib.crypto.bcrypt.LongPasswordStrategies;
import at.favre.lib.crypto.bcrypt.LongPasswordStrategy;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import kotlin.collections.CollectionsKt;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.providers.LauncherKeyService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Passed as the purchase listener to each client built in startConnection, so billing flow results
 * for that client come back through onPurchasesUpdated on this instance.
 */
public final class PurchaseVerifier implements PurchaseUpdateListener {

    /**
     * Null until startConnection runs and replaced on every later call. checkPurchases,
     * restorePurchases and endConnection dereference it at once, so a client must already exist
     * when they are called.
     */
    public PlayBillingClient billingClient;
    /**
     * Set only by restorePurchases. The success branch of onPurchasesUpdated recreates it 500 ms
     * later if it is still non-null.
     */
    public Activity activity;
    /**
     * Used to build each billing client and to show toasts; startConnection rejects a null value
     * with IllegalArgumentException.
     */
    public final Context context;

    public PurchaseVerifier(Context context) {
        this.context = context;
    }

    /**
     * With a ready client, the owned purchases are read and the connection closed at once.
     * Otherwise a new connection is opened, and the same two steps run only when setup reports
     * code 0, so a failed setup does nothing at all.
     */
    public final void checkPurchases() {
        PlayBillingClient billingClient = this.billingClient;
        if (billingClient.isReady()) {
            handlePurchases(null);
            endConnection();
            return;
        }
        startConnection(new BillingStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResponse billingResult) {
                if (billingResult.responseCode == 0) {
                    PurchaseVerifier.this.handlePurchases(null);
                    PurchaseVerifier.this.endConnection();
                }
            }
        });
    }

    /**
     * Tears down the client only when it reports ready; a client that never connected is left
     * untouched.
     */
    public final void endConnection() {
        PlayBillingClient billingClient = this.billingClient;
        if (billingClient.isReady()) {
            PlayBillingClientImpl billingClientImpl = (PlayBillingClientImpl) this.billingClient;
            try {
                billingClientImpl.connectionTracker.stop();
                if (billingClientImpl.serviceConnection != null) {
                    PlayBillingClientImpl.BillingServiceConnection connection = billingClientImpl.serviceConnection;
                    // Clearing the owner and flagging the connection disconnected under its own
                    // lock lets any code that syncs on that lock see the connection as closed.
                    synchronized (connection.lock) {
                        connection.owner = null;
                        connection.disconnected = true;
                    }
                }
                // Unbinding needs both a connection object and a bound service. Afterwards the
                // connection reference is cleared, so a repeated call skips the unbind.
                if (billingClientImpl.serviceConnection != null && billingClientImpl.service != null) {
                    Logger.debug("BillingClient", "Unbinding from service.");
                    billingClientImpl.context.unbindService(billingClientImpl.serviceConnection);
                    billingClientImpl.serviceConnection = null;
                }
                billingClientImpl.service = null;
                if (billingClientImpl.executor != null) {
                    // shutdownNow interrupts tasks still running on the executor, such as a
                    // pending purchase query, before the reference is dropped.
                    billingClientImpl.executor.shutdownNow();
                    billingClientImpl.executor = null;
                }
            } catch (Exception e) {
                // Any failure during teardown is only logged and never rethrown to the caller.
                Logger.warn("BillingClient", "There was an exception while ending connection: " + e);
            } finally {
                // Runs even after an exception. restorePurchases treats state 3, like state 0, as
                // disconnected when a query cannot be queued.
                billingClientImpl.state = 3;
            }
        }
    }

    /**
     * Maps a raw verification result to the stored billing response code, then makes the app react
     * to it. When the installer comparison holds, one specific incoming value is swapped for
     * ResultCodes.expectedCode and all other values pass through unchanged. Otherwise the code is
     * forced to a fixed value whatever the input was.
     */
    public final void handleResponseCode(int responseCode) {
        App inst = App.getInstance();
        Application application = App.getInstance();
        application.getPackageManager().getInstallerPackageName(application.getPackageName());
        if (Objects.equals("com.android.vending", StringDecoder.decode(-6513724666442L))) {
            if (Integer.parseInt(StringDecoder.decode(-6599624012362L)) == responseCode) {
                responseCode = Integer.parseInt(ResultCodes.expectedCode);
            }
        } else {
            responseCode = Integer.parseInt(StringDecoder.decode(-6638278718026L));
        }
        // Stored on the application instance; the Play branch below compares against this stored
        // value.
        inst.billingResponseCode = responseCode;
        // Outside the Play flavor the new code takes effect through an app restart. The restart is
        // deferred through App.pendingRestart when ActionBarHelper reports the app as not visible,
        // and scheduled right away otherwise.
        if (!Flavor.isPlay()) {
            if (!ActionBarHelper.isVisible(inst)) {
                App.pendingRestart = true;
            } else {
                ActionBarHelper.scheduleRestart(inst);
            }
        } else if (inst.billingResponseCode != Integer.parseInt(ResultCodes.expectedCode) && !App.pendingRestart) {
            // Restart the key service so it picks up the new response code
            try {
                // A failure in stopService is swallowed so the start still runs. The
                // NullPointerException thrown below when no application instance is held is caught
                // by the outer handler and only printed.
                App LazyHolder = (App) App.instance.get();
                if (LazyHolder != null) {
                    Intent intent = new Intent(LazyHolder, LauncherKeyService.class);
                    try {
                        LazyHolder.stopService(intent);
                    } catch (Exception unused) {
                    }
                    // A shared flag picks the start call. On the platform, a service started with
                    // startForegroundService must call startForeground shortly after it starts.
                    if (ActionBarHelper.useForegroundService) {
                        LazyHolder.startForegroundService(intent);
                    } else {
                        LazyHolder.startService(intent);
                    }
                } else {
                    throw new NullPointerException("Invalid state for launcher application class");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Verifies the first owned purchase whose productId matches a fixed id. A non-null list comes
     * from a purchase update. Null means the owned purchases are queried from the client, which
     * blocks the calling thread for up to 5000 ms.
     */
    public final void handlePurchases(List<BillingPurchase> purchases) {
        Settings preferences = App.getSettingsManager();
        if (purchases != null) {
            Iterator<BillingPurchase> iterator = purchases.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                BillingPurchase purchase = iterator.next();
                // Only the first match counts. Its signature is checked as a bcrypt password
                // against the hash returned by getPublicKey. A match settles the result locally, a
                // mismatch hands the purchase to the server, and either way the method returns
                // without looking at later purchases.
                if (Objects.equals(StringDecoder.decode(-3730585858634L), purchase.parsedJson.optString("productId"))) {
                    BCrypt.Verifyer signatureVerifier = BCrypt.verifyer();
                    String signature = purchase.getSignature();
                    char[] signatureChars = signature.toCharArray();
                    char[] keyChars = preferences.getPublicKey().toCharArray();
                    if (signatureVerifier.verify(signatureChars, keyChars).verified) {
                        handleResponseCode(Integer.parseInt(StringDecoder.decode(-4654003827274L)));
                        return;
                    } else {
                        sendPurchaseToServer(purchase);
                        return;
                    }
                }
            }
        } else {
            PlayBillingClient billingClient = this.billingClient;
            String skuType = StringDecoder.decode(-4752788075082L);
            PlayBillingClientImpl billingClientImpl = (PlayBillingClientImpl) billingClient;
            BillingPurchase.PurchasesResult queryPurchases;
            if (!billingClientImpl.isReady()) {
                // Each failure is folded into a PurchasesResult with a null list, so the loop
                // below is skipped and the fallback code at the end is reported.
                queryPurchases = new BillingPurchase.PurchasesResult(BillingResults.SERVICE_DISCONNECTED, null);
            } else if (TextUtils.isEmpty(skuType)) {
                Logger.warn("BillingClient", "Please provide a valid SKU type.");
                queryPurchases = new BillingPurchase.PurchasesResult(BillingResults.INVALID_SKU_TYPE, null);
            } else {
                // The query runs on the client's executor while get waits the same 5000 ms. A
                // timeout or cancellation maps to SERVICE_TIMEOUT, and any other exception maps to
                // INTERNAL_ERROR.
                Future future = billingClientImpl.executeAsync(new QueryPurchasesTask(billingClientImpl, skuType), 5000L, null);
                try {
                    queryPurchases = (BillingPurchase.PurchasesResult) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException e) {
                    queryPurchases = new BillingPurchase.PurchasesResult(BillingResults.SERVICE_TIMEOUT, null);
                } catch (Exception e) {
                    queryPurchases = new BillingPurchase.PurchasesResult(BillingResults.INTERNAL_ERROR, null);
                }
            }
            // A null list and a list with no matching productId both fall through to the final
            // code after the branches.
            List<BillingPurchase> list = queryPurchases.mPurchasesList;
            if (list != null) {
                Iterator<BillingPurchase> iterator = list.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    BillingPurchase purchase2 = iterator.next();
                    String productId = StringDecoder.decode(-4847277355594L);
                    // Same rule as the list path above: the first purchase with the matching
                    // productId alone decides between local confirmation and server validation.
                    if (Objects.equals(productId, purchase2.parsedJson.optString("productId"))) {
                        BCrypt.Verifyer signatureVerifier2 = BCrypt.verifyer();
                        String signature2 = purchase2.getSignature();
                        char[] signatureChars2 = signature2.toCharArray();
                        char[] keyChars2 = preferences.getPublicKey().toCharArray();
                        if (signatureVerifier2.verify(signatureChars2, keyChars2).verified) {
                            handleResponseCode(Integer.parseInt(StringDecoder.decode(-5809350029898L)));
                            return;
                        } else {
                            sendPurchaseToServer(purchase2);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when no purchase matched, for example after an empty list, a disconnected
        // client or a timed-out query.
        handleResponseCode(Integer.parseInt(StringDecoder.decode(-5848004735562L)));
    }

    @Override
    public void onPurchasesUpdated(BillingResponse billingResult, List<BillingPurchase> list) {
        // Only the listed codes are handled; any other value is ignored and the connection stays
        // open.
        switch (billingResult.responseCode) {
            // Error codes show a long toast whose format string receives the numeric code; for
            // example, code 3 fills the placeholder with 3. The connection is left open.
            case -2:
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                Context context = this.context;
                String string = context.getString(R.string.jj);
                String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(billingResult.responseCode)}, 1));
                Toast.makeText(context, format, 1).show();
                return;
            // On code 0 the delivered purchases are verified and the connection closed. 500 ms
            // later the stored activity, if any, is recreated on the main looper.
            case 0:
                handlePurchases(list);
                endConnection();
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        Activity activity = PurchaseVerifier.this.activity;
                        if (activity != null) {
                            activity.recreate();
                        }
                    }
                }, 500L);
                return;
            // Code 1 shows a fixed message and closes the connection without verifying anything.
            case 1:
                Toast.makeText(this.context, (int) R.string.jh, 1).show();
                endConnection();
                return;
            default:
                return;
        }
    }

    /**
     * Fetches details for a single fixed SKU and, if any come back, launches the purchase flow for
     * the first one from the given activity. When the launch returns code 7, the owned purchases
     * are re-read and verified instead, and the connection is closed. Without a ready client, the
     * same work runs after a fresh connection reports setup code 0.
     */
    public final void restorePurchases(Activity activity) {
        // Kept so onPurchasesUpdated can recreate the activity after a successful purchase.
        this.activity = activity;
        PlayBillingClient billingClient = this.billingClient;
        if (billingClient.isReady()) {
            List<String> skuList = CollectionsKt.listOf(StringDecoder.decode(-3189419979338L));
            ArrayList<String> arrayList = new ArrayList<>(skuList);
            String skuType = StringDecoder.decode(-3223779717706L);
            PlayBillingClient billingClient2 = this.billingClient;
            SkuDetailsListener detailsListener = new SkuDetailsListener() {
                @Override
                public final void onSkuDetailsResponse(BillingResponse billingResult, List<SkuInfo> list) {
                    // A null or empty list launches nothing, and every synchronous error path
                    // below passes null, so those failures end without a message.
                    if (list != null && !list.isEmpty()) {
                        PurchaseFlowParams.Builder newBuilder = new PurchaseFlowParams.Builder(null);
                        SkuInfo skuInfo = list.get(0);
                        ArrayList<SkuInfo> skuInfos = new ArrayList<>();
                        skuInfos.add(skuInfo);
                        newBuilder.skuDetailsList = skuInfos;
                        PurchaseFlowParams flowParams = newBuilder.build();
                        BillingResponse launchBillingFlow = PurchaseVerifier.this.billingClient.launchBillingFlow(activity, flowParams);
                        if (launchBillingFlow.responseCode == 7) {
                            PurchaseVerifier.this.handlePurchases(null);
                            PurchaseVerifier.this.endConnection();
                        }
                    }
                }
            };
            // The checks below mirror the client's own query preconditions; each failure is
            // reported through the same listener with a null list.
            PlayBillingClientImpl billingClientImpl = (PlayBillingClientImpl) billingClient2;
            BillingResponse queryResult;
            if (!billingClientImpl.isReady()) {
                queryResult = BillingResults.SERVICE_DISCONNECTED;
            } else if (TextUtils.isEmpty(skuType)) {
                Logger.warn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                queryResult = BillingResults.INVALID_SKU_TYPE;
            } else {
                boolean subscriptionsSupported = billingClientImpl.subscriptionsSupported;
                // A non-null Future means the query was queued. Its result, or
                // SkuDetailsTimeoutTask after 30000 ms, reaches the listener later, so nothing
                // more happens here.
                if ((Future) billingClientImpl.executeAsync(new QuerySkuDetailsTask(billingClientImpl, skuType, arrayList, null, detailsListener), 30000L,
                        new SkuDetailsTimeoutTask(detailsListener)) != null) {
                    return;
                }
                // When queuing failed, states 0 and 3 read as disconnected and any other state as
                // an internal error.
                int state = billingClientImpl.state;
                queryResult = state != 0 && state != 3 ? BillingResults.INTERNAL_ERROR
                        : BillingResults.SERVICE_DISCONNECTED;
            }
            detailsListener.onSkuDetailsResponse(queryResult, null);
        } else {
            // startConnection replaces the billingClient field with a new client. Once setup
            // succeeds, the steps below repeat the ready branch using that client.
            startConnection(new BillingStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                }

                @Override
                public void onBillingSetupFinished(BillingResponse billingResult) {
                    // Any setup code other than 0 leaves the restore without effect or message.
                    if (billingResult.responseCode == 0) {
                        List<String> skuList2 = CollectionsKt.listOf(StringDecoder.decode(-1153605481034L));
                        ArrayList<String> arrayList2 = new ArrayList<>(skuList2);
                        String skuType2 = StringDecoder.decode(-1187965219402L);
                        PlayBillingClient billingClient3 = PurchaseVerifier.this.billingClient;
                        SkuDetailsListener detailsListener2 = new SkuDetailsListener() {
                            @Override
                            public final void onSkuDetailsResponse(BillingResponse billingResult2, List<SkuInfo> list) {
                                if (list != null && (!list.isEmpty())) {
                                    PurchaseFlowParams.Builder newBuilder = new PurchaseFlowParams.Builder(null);
                                    SkuInfo skuInfo = list.get(0);
                                    ArrayList<SkuInfo> skuInfos = new ArrayList<>();
                                    skuInfos.add(skuInfo);
                                    newBuilder.skuDetailsList = skuInfos;
                                    PurchaseFlowParams flowParams = newBuilder.build();
                                    BillingResponse launchBillingFlow = PurchaseVerifier.this.billingClient.launchBillingFlow(activity, flowParams);
                                    if (launchBillingFlow.responseCode == 7) {
                                        PurchaseVerifier.this.handlePurchases(null);
                                        PurchaseVerifier.this.endConnection();
                                    }
                                }
                            }
                        };
                        PlayBillingClientImpl billingClientImpl = (PlayBillingClientImpl) billingClient3;
                        BillingResponse queryResult2;
                        if (!billingClientImpl.isReady()) {
                            queryResult2 = BillingResults.SERVICE_DISCONNECTED;
                        } else if (TextUtils.isEmpty(skuType2)) {
                            Logger.warn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                            queryResult2 = BillingResults.INVALID_SKU_TYPE;
                        } else {
                            boolean subscriptionsSupported = billingClientImpl.subscriptionsSupported;
                            // As in the ready branch, a queued query returns here and its result
                            // or timeout arrives at detailsListener2 later.
                            if ((Future) billingClientImpl.executeAsync(new QuerySkuDetailsTask(billingClientImpl, skuType2, arrayList2, null, detailsListener2), 30000L,
                                    new SkuDetailsTimeoutTask(detailsListener2)) != null) {
                                return;
                            }
                            int state = billingClientImpl.state;
                            queryResult2 = state != 0 && state != 3 ? BillingResults.INTERNAL_ERROR
                                    : BillingResults.SERVICE_DISCONNECTED;
                        }
                        detailsListener2.onSkuDetailsResponse(queryResult2, null);
                    }
                }
            });
        }
    }

    /**
     * Posts the purchase's original JSON and signature to the validation endpoint and handles the
     * reply asynchronously through a Retrofit callback. Null fields are sent as JSON null rather
     * than omitted.
     */
    public final void sendPurchaseToServer(final BillingPurchase purchase) {
        JsonObject validateRequest = new JsonObject();
        String jsonKey = StringDecoder.decode(-5873774539338L);
        String originalJson = purchase.originalJson;
        JsonElement jsonValue = originalJson == null ? JsonNull.INSTANCE : new JsonPrimitive(originalJson);
        validateRequest.add(jsonKey, jsonValue);
        String signatureKey = StringDecoder.decode(-5908134277706L);
        String jsonSignature = purchase.jsonSignature;
        JsonElement signatureValue = jsonSignature == null ? JsonNull.INSTANCE
                : new JsonPrimitive(jsonSignature);
        validateRequest.add(signatureKey, signatureValue);
        Retrofit.Builder builder = new Retrofit.Builder();
        // A new Retrofit instance is built per call with the Gson converter, which serializes the
        // JsonObject request body.
        builder.baseUrl(StringDecoder.decode(-5951083950666L));
        GsonConverterFactory create = GsonConverterFactory.create();
        builder.addConverterFactory(Objects.requireNonNull(create, "factory == null"));
        builder.build().create(ValidateApi.class).validatePurchase(validateRequest)
                .enqueue(new Callback<ValidateResponse>() {
            @Override
            public void onResponse(Call<ValidateResponse> call, Response<ValidateResponse> response) {
                Settings preferences = App.getSettingsManager();
                // A successful HTTP reply splits on body.status. One fixed status stores derived
                // validation data, and every other status marks the settings as licensed. Both
                // branches then report their own code through handleResponseCode.
                if (response.isSuccessful()) {
                    ValidateResponse body = response.body();
                    if (Integer.parseInt(StringDecoder.decode(-1273864565322L)) == body.status) {
                        // Derive validation data from the purchase signature and store it
                        BCrypt.Version algorithm = BCrypt.Version.VERSION_2A;
                        // The hash uses bcrypt version 2a with cost 6, which means 2^6 = 64
                        // key-expansion rounds. It takes a fresh random 16-byte salt, the size
                        // bcrypt requires. The strict long-password strategy rejects input past
                        // the version's maximum length instead of shortening it.
                        SecureRandom random = new SecureRandom();
                        int keyLength = Objects.requireNonNull(algorithm).allowedMaxPwLength;
                        LongPasswordStrategy keyParams = LongPasswordStrategies.strict(algorithm);
                        byte[] key = null;
                        BCrypt.Hasher cipherConfig = BCrypt.with(algorithm, random, keyParams);
                        String signature = purchase.getSignature();
                        char[] signatureChars = signature.toCharArray();
                        byte[] encrypted;
                        try {
                            // The signature is encoded as UTF-8 bytes, and the finally block wipes
                            // that array even if hashing throws.
                            key = Bytes.from(signatureChars, StandardCharsets.UTF_8).array();
                            Random cipherRandom = random;
                            byte[] iv = new byte[16];
                            cipherRandom.nextBytes(iv);
                            encrypted = cipherConfig.hash(6, Bytes.wrap(iv).array(), key);
                        } finally {
                            Bytes.wrap(key).mutable().secureWipe();
                        }
                        Charset charset = StandardCharsets.UTF_8;
                        // A bcrypt result is ASCII text, so decoding it as UTF-8 yields the usual
                        // hash string.
                        String validationData = new String(encrypted, charset);
                        // Three separate editors each commit synchronously: the hash string, a
                        // true flag and the raw signature. All three are written before
                        // handleResponseCode runs.
                        SharedPreferences.Editor edit = PreferenceEditors.edit(-7720610476618L,
                                preferences.getPreferenceName());
                        edit.putString(StringDecoder.decode(-7776445051466L), validationData);
                        edit.commit();
                        SharedPreferences.Editor edit2 = PreferenceEditors.edit(-7913884004938L,
                                preferences.getPreferenceName());
                        edit2.putBoolean(StringDecoder.decode(-7969718579786L), true);
                        edit2.commit();
                        String signature2 = purchase.getSignature();
                        SharedPreferences.Editor edit3 = PreferenceEditors.edit(-8983330861642L,
                                preferences.getPreferenceName());
                        edit3.putString(StringDecoder.decode(-9039165436490L), signature2);
                        edit3.commit();
                        PurchaseVerifier.this.handleResponseCode(Integer.parseInt(StringDecoder.decode(-2085613384266L)));
                        return;
                    }
                    // Any other status from a successful reply skips hashing, sets the licensed
                    // flag and reports the same code as the non-success path below.
                    preferences.setLicensed(true);
                    PurchaseVerifier.this.handleResponseCode(Integer.parseInt(StringDecoder.decode(-2304656716362L)));
                    return;
                }
                // A non-2xx reply is logged with its HTTP status code, a retry is flagged in
                // settings, and the same code as the licensed branch is reported.
                Log.e(StringDecoder.decode(-2124268089930L), StringDecoder.decode(-2132858024522L)
                        + response.code() + StringDecoder.decode(-2296066781770L));
                preferences.setRetryRequired(true);
                PurchaseVerifier.this.handleResponseCode(Integer.parseInt(StringDecoder.decode(-2304656716362L)));
            }

            @Override
            public void onFailure(Call<ValidateResponse> call, Throwable t) {
                // When ActionBarHelper reports the app as not visible, a fixed code is reported
                // without logging or flagging a retry. Otherwise the error is logged, a retry is
                // flagged and a different code is reported.
                if (!ActionBarHelper.isVisible(PurchaseVerifier.this.context)) {
                    PurchaseVerifier.this.handleResponseCode(Integer.parseInt(StringDecoder.decode(-2360491291210L)));
                    return;
                }
                Log.e(StringDecoder.decode(-2399145996874L), StringDecoder.decode(-2407735931466L), t);
                App.getSettingsManager().setRetryRequired(true);
                PurchaseVerifier.this.handleResponseCode(Integer.parseInt(StringDecoder.decode(-2562354754122L)));
            }
        });
    }

    /**
     * Builds a fresh client bound to this verifier as its purchase listener and stores it in the
     * field, replacing any previous client. The state listener is handed to the client only when
     * the new client is not already ready.
     */
    public final void startConnection(BillingStateListener listener) {
        Context context = this.context;
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        PlayBillingClient build = new PlayBillingClientImpl(true, context, this);
        this.billingClient = build;
        if (!build.isReady()) {
            PlayBillingClient billingClient = this.billingClient;
            billingClient.startConnection(listener);
        }
    }

    /**
     * Retrofit interface for the validation call. The relative path resolves against the base URL
     * set in sendPurchaseToServer, and the Gson converter turns the JsonObject into the request
     * body.
     */
    public interface ValidateApi {
        @Headers("Content-Type: application/json")
        @POST("/v1/launcher/validate")
        Call<ValidateResponse> validatePurchase(@Body JsonObject validateRequest);
    }
}
