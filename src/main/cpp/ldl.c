/*
 * libldl: native side of cn.eltevia.ldl.cppwrapper.
 *
 *  - StepReconizorWrapper.getStepResult / resetStepRecognizer: a step detector fed with
 *    accelerometer samples in units of g (StepCounter divides each axis by the resting
 *    magnitude). Steps are peaks of the smoothed acceleration magnitude above its slowly moving
 *    mean; a step is walking or running by cadence and by the height of the peaks.
 *  - ImageBlur.fastBlur: a box blur run three times each way (close to a Gaussian), per channel
 *    including alpha, edges clamped.
 *
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libldl.so ldl.c -lm
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

/* ------------------------------------------------------------------------------------------ */
/* Step recognizer                                                                             */
/* ------------------------------------------------------------------------------------------ */

#define STEP_TYPE_NONE 0
#define STEP_TYPE_WALKING 1
#define STEP_TYPE_RUNNING 2

/* StepCounter asks for SENSOR_DELAY_UI samples, nominally 60 ms apart. Devices often deliver
 * faster; the real period is measured (see sample_period_ms) on the platform's clock, the one
 * sensor events are stamped with, and the nominal one is used only while no real period is
 * known, e.g. when samples are handed over in a burst. */
#define NOMINAL_PERIOD_MS 60.0
#define MIN_REAL_PERIOD_MS 10.0
#define MAX_REAL_PERIOD_MS 200.0
#define PERIOD_EMA_ALPHA 0.05

/* Smoothing of the magnitude (time constant of a first order low pass, about 4 Hz) and of its
 * mean, the level peaks are measured from. */
#define SMOOTH_TAU_MS 40.0
#define MEAN_TAU_MS 1500.0

/* A peak counts when it stands this far above the mean (g), and at least PEAK_SHARE of the
 * recent peaks' height, so the smaller second bump of a running stride is not a step. */
#define MIN_PEAK_G 0.09
#define PEAK_SHARE 0.35

/* Steps are between 0.25 s (240 steps/min) and 2 s apart; a longer pause ends a walk. */
#define MIN_STEP_MS 250.0
#define MAX_STEP_MS 2000.0

/* A walk is counted once it has this many regular steps; they are then given out together.
 * Fewer, isolated peaks (a bump, picking the phone up) are not counted. */
#define CONFIRM_STEPS 4
/* ...and while it is not confirmed yet, its step intervals may differ by at most this share. */
#define RHYTHM_TOLERANCE 0.3

/* Running: cadence of at least 140 steps/min with peak-to-valley swings of 0.6 g, or swings of
 * 1.2 g at 110 steps/min or more. Everything else is walking. */
#define RUN_CADENCE_SPM 140.0
#define RUN_SWING_G 0.6
#define HARD_SWING_G 1.2
#define HARD_SWING_MIN_CADENCE_SPM 110.0

#define HISTORY 4

typedef struct {
    int started;          /* a sample has been seen since the reset */
    double now_ms;        /* time of the current sample, on the recognizer's own clock */
    double smooth;        /* smoothed magnitude */
    double mean;          /* slowly moving mean of smooth */
    double prev1, prev2;  /* the two previous smoothed values */
    double valley;        /* lowest smoothed value since the last step */
    int armed;            /* the signal went below the mean since the last step */

    double last_step_ms;  /* time of the last accepted peak, < 0 when none */
    int sequence;         /* regular steps in the current walk */
    int pending;          /* steps of the walk not given out yet (before confirmation) */

    double intervals[HISTORY]; /* recent step intervals, ms */
    double swings[HISTORY];    /* recent peak-to-valley heights, g */
    int history_count;
    int history_pos;
    double peak_level;    /* moving average of recent peaks above the mean, g */
} recognizer_t;

static recognizer_t rec;

/* Measured sample period; kept across resets, since the sensor's rate does not change. */
static double period_ema_ms = 0.0;
static double last_clock_ms = -1.0;

/* android.os.SystemClock.elapsedRealtimeNanos(), looked up once; where the class is not there
 * (a plain JVM) the monotonic clock is used instead. */
static jclass system_clock = NULL;
static jmethodID elapsed_realtime_nanos = NULL;
static int system_clock_looked_up = 0;

static double clock_ms(JNIEnv *env) {
    struct timespec ts;
    if (!system_clock_looked_up) {
        jclass cls = (*env)->FindClass(env, "android/os/SystemClock");
        system_clock_looked_up = 1;
        if (cls == NULL) {
            (*env)->ExceptionClear(env);
        } else {
            elapsed_realtime_nanos = (*env)->GetStaticMethodID(env, cls, "elapsedRealtimeNanos", "()J");
            if (elapsed_realtime_nanos == NULL) {
                (*env)->ExceptionClear(env);
            } else {
                system_clock = (jclass) (*env)->NewGlobalRef(env, cls);
            }
            (*env)->DeleteLocalRef(env, cls);
        }
    }
    if (system_clock != NULL) {
        jlong nanos = (*env)->CallStaticLongMethod(env, system_clock, elapsed_realtime_nanos);
        if (!(*env)->ExceptionCheck(env)) {
            return nanos / 1.0e6;
        }
        (*env)->ExceptionClear(env);
    }
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000.0 + ts.tv_nsec / 1.0e6;
}

/* Intervals outside the plausible range (a burst, a gap) do not count; the first plausible one
 * sets the estimate. */
static double sample_period_ms(JNIEnv *env) {
    double t = clock_ms(env);
    if (last_clock_ms >= 0.0) {
        double d = t - last_clock_ms;
        if (d >= MIN_REAL_PERIOD_MS && d <= MAX_REAL_PERIOD_MS) {
            period_ema_ms = period_ema_ms > 0.0 ? period_ema_ms + PERIOD_EMA_ALPHA * (d - period_ema_ms) : d;
        }
    }
    last_clock_ms = t;
    return period_ema_ms > 0.0 ? period_ema_ms : NOMINAL_PERIOD_MS;
}

static void recognizer_reset(void) {
    memset(&rec, 0, sizeof(rec));
    rec.last_step_ms = -1.0;
    last_clock_ms = -1.0;
}

static void history_add(double interval, double swing) {
    rec.intervals[rec.history_pos] = interval;
    rec.swings[rec.history_pos] = swing;
    rec.history_pos = (rec.history_pos + 1) % HISTORY;
    if (rec.history_count < HISTORY) {
        rec.history_count++;
    }
}

/* Until a walk is confirmed, each interval must be close to the ones before it. */
static int is_regular(double interval) {
    double mean = 0.0;
    int i;
    if (rec.history_count == 0) {
        return 1;
    }
    for (i = 0; i < rec.history_count; i++) {
        mean += rec.intervals[i];
    }
    mean /= rec.history_count;
    return interval >= mean * (1.0 - RHYTHM_TOLERANCE) && interval <= mean * (1.0 + RHYTHM_TOLERANCE);
}

static int classify(void) {
    double interval = 0.0, swing = 0.0, cadence;
    int i;
    if (rec.history_count == 0) {
        return STEP_TYPE_WALKING;
    }
    for (i = 0; i < rec.history_count; i++) {
        interval += rec.intervals[i];
        swing += rec.swings[i];
    }
    interval /= rec.history_count;
    swing /= rec.history_count;
    cadence = interval > 0.0 ? 60000.0 / interval : 0.0;

    if ((cadence >= RUN_CADENCE_SPM && swing >= RUN_SWING_G)
            || (swing >= HARD_SWING_G && cadence >= HARD_SWING_MIN_CADENCE_SPM)) {
        return STEP_TYPE_RUNNING;
    }
    return STEP_TYPE_WALKING;
}

/* Handles a peak of the smoothed magnitude at time peak_ms; returns the steps given out. */
static int on_peak(double peak, double peak_ms) {
    double height = peak - rec.mean;
    double swing = peak - rec.valley;
    double threshold = MIN_PEAK_G;
    double interval;

    /* the recent peaks' height matters only while a walk goes on; after a pause softer steps
     * (walking after running) must count again */
    if (rec.last_step_ms >= 0.0 && peak_ms - rec.last_step_ms <= MAX_STEP_MS
            && rec.peak_level * PEAK_SHARE > threshold) {
        threshold = rec.peak_level * PEAK_SHARE;
    }
    if (!rec.armed || height < threshold) {
        return 0;
    }
    if (rec.last_step_ms >= 0.0 && peak_ms - rec.last_step_ms < MIN_STEP_MS) {
        return 0; /* too close to the last step: a bump within the same stride */
    }

    interval = rec.last_step_ms >= 0.0 ? peak_ms - rec.last_step_ms : MAX_STEP_MS + 1.0;
    rec.peak_level = interval > MAX_STEP_MS ? height : rec.peak_level + 0.25 * (height - rec.peak_level);
    rec.armed = 0;
    rec.last_step_ms = peak_ms;
    rec.valley = peak;

    if (interval > MAX_STEP_MS) {
        /* first step of a new walk */
        rec.sequence = 1;
        rec.pending = 1;
        rec.history_count = 0;
        rec.history_pos = 0;
        return 0;
    }

    if (rec.sequence < CONFIRM_STEPS && !is_regular(interval)) {
        /* an unconfirmed walk must keep its rhythm; this peak starts a new one */
        rec.sequence = 1;
        rec.pending = 1;
        rec.history_count = 0;
        rec.history_pos = 0;
        return 0;
    }

    history_add(interval, swing);
    rec.sequence++;
    if (rec.sequence < CONFIRM_STEPS) {
        rec.pending++;
        return 0;
    }
    if (rec.sequence == CONFIRM_STEPS) {
        int steps = rec.pending + 1;
        rec.pending = 0;
        return steps;
    }
    return 1;
}

/* Feeds one sample; returns the steps found and sets *type for them. */
static int recognizer_feed(JNIEnv *env, double gx, double gy, double gz, int *type) {
    double magnitude = sqrt(gx * gx + gy * gy + gz * gz);
    double dt = sample_period_ms(env);
    int steps = 0;

    *type = STEP_TYPE_NONE;
    if (isnan(magnitude) || isinf(magnitude)) {
        return 0;
    }

    if (!rec.started) {
        rec.started = 1;
        rec.smooth = rec.mean = rec.prev1 = rec.prev2 = rec.valley = magnitude;
        rec.now_ms = 0.0;
        return 0;
    }

    rec.now_ms += dt;
    rec.smooth += dt / (SMOOTH_TAU_MS + dt) * (magnitude - rec.smooth);
    rec.mean += dt / (MEAN_TAU_MS + dt) * (rec.smooth - rec.mean);

    if (rec.smooth < rec.valley) {
        rec.valley = rec.smooth;
    }
    if (rec.smooth < rec.mean) {
        rec.armed = 1;
    }

    /* prev1 is a local maximum: it rose from prev2 and the current value is not higher */
    if (rec.prev1 > rec.prev2 && rec.prev1 >= rec.smooth) {
        steps = on_peak(rec.prev1, rec.now_ms - dt);
    }
    rec.prev2 = rec.prev1;
    rec.prev1 = rec.smooth;

    /* a walk that stopped before it was confirmed is dropped */
    if (rec.last_step_ms >= 0.0 && rec.now_ms - rec.last_step_ms > MAX_STEP_MS && rec.sequence < CONFIRM_STEPS) {
        rec.sequence = 0;
        rec.pending = 0;
    }

    if (steps > 0) {
        *type = classify();
    }
    return steps;
}

JNIEXPORT void JNICALL
Java_cn_eltevia_ldl_cppwrapper_StepReconizorWrapper_resetStepRecognizer(JNIEnv *env, jobject thiz) {
    (void) env;
    (void) thiz;
    recognizer_reset();
}

JNIEXPORT jobject JNICALL
Java_cn_eltevia_ldl_cppwrapper_StepReconizorWrapper_getStepResult(JNIEnv *env, jobject thiz,
        jdouble gx, jdouble gy, jdouble gz, jobject result) {
    jclass cls;
    jfieldID step_field, type_field;
    int type = STEP_TYPE_NONE;
    int steps;
    (void) thiz;

    if (result != NULL) {
        cls = (*env)->GetObjectClass(env, result);
    } else {
        jmethodID ctor;
        cls = (*env)->FindClass(env, "cn/eltevia/ldl/cppwrapper/StepResult");
        if (cls == NULL) {
            return NULL; /* NoClassDefFoundError pending */
        }
        ctor = (*env)->GetMethodID(env, cls, "<init>", "()V");
        if (ctor == NULL) {
            return NULL;
        }
        result = (*env)->NewObject(env, cls, ctor);
        if (result == NULL) {
            return NULL;
        }
    }
    step_field = (*env)->GetFieldID(env, cls, "step", "I");
    type_field = (*env)->GetFieldID(env, cls, "type", "I");
    if (step_field == NULL || type_field == NULL) {
        return NULL;
    }

    steps = recognizer_feed(env, gx, gy, gz, &type);
    (*env)->SetIntField(env, result, step_field, steps);
    (*env)->SetIntField(env, result, type_field, type);
    return result;
}

/* ------------------------------------------------------------------------------------------ */
/* Blur                                                                                        */
/* ------------------------------------------------------------------------------------------ */

#define BLUR_PASSES 3

static int clamp_index(int i, int n) {
    if (i < 0) {
        return 0;
    }
    return i >= n ? n - 1 : i;
}

/* One box blur along lines: count lines of length n, element i of line k at
 * base + k * line_step + i * step. */
static void box_pass(const uint32_t *src, uint32_t *dst, int lines, int n, int line_step, int step,
        int radius) {
    const uint32_t window = (uint32_t) (2 * radius + 1);
    const uint32_t half = window / 2;
    int k, i;

    for (k = 0; k < lines; k++) {
        const uint32_t *in = src + (size_t) k * line_step;
        uint32_t *out = dst + (size_t) k * line_step;
        uint32_t sa = 0, sr = 0, sg = 0, sb = 0;

        for (i = -radius; i <= radius; i++) {
            uint32_t p = in[(size_t) clamp_index(i, n) * step];
            sa += p >> 24;
            sr += (p >> 16) & 0xff;
            sg += (p >> 8) & 0xff;
            sb += p & 0xff;
        }
        for (i = 0; i < n; i++) {
            uint32_t leaving, entering;
            out[(size_t) i * step] = (((sa + half) / window) << 24)
                    | (((sr + half) / window) << 16)
                    | (((sg + half) / window) << 8)
                    | ((sb + half) / window);

            leaving = in[(size_t) clamp_index(i - radius, n) * step];
            entering = in[(size_t) clamp_index(i + radius + 1, n) * step];
            sa += (entering >> 24) - (leaving >> 24);
            sr += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
            sg += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
            sb += (entering & 0xff) - (leaving & 0xff);
        }
    }
}

static void throw_new(JNIEnv *env, const char *class_name, const char *message) {
    jclass cls = (*env)->FindClass(env, class_name);
    if (cls != NULL) {
        (*env)->ThrowNew(env, cls, message);
    }
}

JNIEXPORT jintArray JNICALL
Java_cn_eltevia_ldl_cppwrapper_ImageBlur_fastBlur(JNIEnv *env, jclass clazz, jintArray pixels,
        jint w, jint h, jint radius) {
    jsize length;
    size_t count;
    uint32_t *a, *b;
    jintArray result;
    int pass;
    (void) clazz;

    if (pixels == NULL) {
        throw_new(env, "java/lang/NullPointerException", "pixels is null");
        return NULL;
    }
    if (w <= 0 || h <= 0) {
        throw_new(env, "java/lang/IllegalArgumentException", "width and height must be positive");
        return NULL;
    }
    count = (size_t) w * (size_t) h;
    length = (*env)->GetArrayLength(env, pixels);
    if ((size_t) length < count) {
        throw_new(env, "java/lang/ArrayIndexOutOfBoundsException", "pixels holds fewer than w*h entries");
        return NULL;
    }

    a = (uint32_t *) malloc(count * sizeof(uint32_t));
    b = (uint32_t *) malloc(count * sizeof(uint32_t));
    if (a == NULL || b == NULL) {
        free(a);
        free(b);
        throw_new(env, "java/lang/OutOfMemoryError", "no memory for the blur");
        return NULL;
    }
    (*env)->GetIntArrayRegion(env, pixels, 0, (jsize) count, (jint *) a);

    if (radius > 0) {
        /* a window wider than the image only repeats its edge pixels */
        int r = radius;
        int longest = w > h ? w : h;
        if (r > longest) {
            r = longest;
        }
        for (pass = 0; pass < BLUR_PASSES; pass++) {
            box_pass(a, b, h, w, w, 1, r);  /* rows */
            box_pass(b, a, w, h, 1, w, r);  /* columns */
        }
    }

    result = (*env)->NewIntArray(env, (jsize) count);
    if (result != NULL) {
        (*env)->SetIntArrayRegion(env, result, 0, (jsize) count, (const jint *) a);
    }
    free(a);
    free(b);
    return result;
}
