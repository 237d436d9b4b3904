/*
 * Declares the magnifier feature's message types and wires them into one feature object. Callers'
 * wishes become actions through WishToActionMapper, MagnifyGlassEffectHandler turns each action
 * into effects, MagnifyGlassStateReducer folds effects into the immutable State, and
 * MagnifyGlassNewsMapper derives one-off News from actions and effects. Each message family is an
 * abstract base with a private constructor. Its parameterless cases are singleton INSTANCE fields
 * compared by identity, and its data cases have value equality over all their fields. State
 * changes only by building a new instance through copy or copy$default.
 */
package com.talvitia.magnify.feature.glass;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import com.talvitia.magnify.i.a.result.ErrorResult;
import com.talvitia.magnify.lib.ui.utils.Message;
import com.talvitia.magnify.lib.ui.utils.state.LoadState;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MagnifyGlassFeature
        extends b.b.a.e.a_2<MagnifyGlassFeature.Wish, MagnifyGlassFeature.Action, MagnifyGlassFeature.Effect, MagnifyGlassFeature.State, MagnifyGlassFeature.News> {

    /**
     * Passes the initial state and the four collaborators to the superclass in fixed positional
     * slots, with null in the slots left unset; the WishToActionMapper singleton is shared, while
     * a new handler, reducer and news mapper are created for each feature.
     */
    public MagnifyGlassFeature(@NonNull final State initialState) {
        // 34 marks the bootstrapper and post-processor arguments as defaulted
        super(
                initialState,
                null,
                WishToActionMapper.INSTANCE,
                new MagnifyGlassEffectHandler(),
                new MagnifyGlassStateReducer(),
                null,
                new MagnifyGlassNewsMapper(),
                34,
                null
        );
    }

    /**
     * Results produced by MagnifyGlassEffectHandler and consumed by MagnifyGlassStateReducer and
     * MagnifyGlassNewsMapper.onEffect; the private constructor keeps every subclass nested inside
     * this class.
     */
    public abstract static class Effect {

        /**
         * Carries the new capturer load state from a ChangeCapturerState wish; the reducer writes
         * it into State.CapturerState and keeps the other three fields.
         */
        public static final class VideoCapturerStateChanged extends Effect {
            private final LoadState state;

            public VideoCapturerStateChanged(@NonNull LoadState state) {
                this.state = state;
            }

            @NonNull
            public final LoadState getState() {
                return this.state;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                // Identity short-circuits to true; otherwise only another
                // VideoCapturerStateChanged whose state is equal through Intrinsics.areEqual
                // matches, and that call also treats two nulls as equal.
                if (this != other) {
                    if (other instanceof VideoCapturerStateChanged) {
                        VideoCapturerStateChanged that = (VideoCapturerStateChanged) other;
                        if (Intrinsics.areEqual(this.state, that.state)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Zero for a null state keeps hashCode consistent with equals, which treats two
                // null states as equal.
                return this.state != null ? this.state.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "VideoCapturerStateChanged(state=" + this.state + ")";
            }
        }

        /**
         * Carries an ErrorResult; MagnifyGlassNewsMapper forwards the same errorData as
         * News.ErrorOccurred, and the reducer leaves State unchanged for this effect.
         */
        public static final class ErrorOccurred extends Effect {

            private final ErrorResult errorData;

            protected ErrorOccurred(@NonNull ErrorResult errorData) {
                this.errorData = errorData;
            }

            @NonNull
            public final ErrorResult getErrorData() {
                return this.errorData;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this != other) {
                    if (other instanceof ErrorOccurred) {
                        ErrorOccurred that = (ErrorOccurred) other;
                        if (Intrinsics.areEqual(this.errorData, that.errorData)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                return this.errorData != null ? this.errorData.hashCode() : 0;

            }

            @Override
            public String toString() {
                return "ErrorOccurred(errorData=" + this.errorData + ")";
            }
        }

        /**
         * Describes an operation indicator by string resource, visibility and progress; the
         * reducer packs the three values into a new Message stored as State.operation.
         */
        public static final class OperationStateChanged extends Effect {
            protected OperationStateChanged(@StringRes int messageRes, boolean isVisible, int progress) {
                this.messageRes = messageRes;
                this.isVisible = isVisible;
                this.progress = progress;
            }

            @Override
            public String toString() {
                return "OperationStateChanged(messageRes=" + this.messageRes + ", isVisible=" + this.isVisible + ", progress=" + this.progress + ")";
            }

            private final int messageRes;
            private final boolean isVisible;
            private final int progress;

            @StringRes
            public final int getMessageRes() {
                return this.messageRes;
            }

            public final int getProgress() {
                return this.progress;
            }

            public final boolean isVisible() {
                return this.isVisible;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this != other) {
                    if (other instanceof OperationStateChanged) {
                        OperationStateChanged that = (OperationStateChanged) other;
                        // All three fields must match, compared as primitives, so the same
                        // resource with a different progress counts as a different effect.
                        if (this.messageRes == that.messageRes && this.isVisible == that.isVisible && this.progress == that.progress) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // A 31-multiplier fold over the fields in declaration order, with the flag as 1 or
                // 0; e.g. messageRes 5, visible true and progress 2 give (5*31+1)*31+2 = 4838.
                int result = this.messageRes;
                result = result * 31 + (this.isVisible ? 1 : 0);
                result = result * 31 + this.progress;
                return result;
            }
        }

        /**
         * Data-free effect returned for Navigate and for the Start wish; the reducer and the news
         * mapper have no branch for it, so it leaves State unchanged and onEffect gives null.
         */
        public static final class News extends Effect {
            public static final News INSTANCE = new News();

            private News() {

            }
        }

        /**
         * Holds the torch flag to store; the reducer copies it into State with mask 13, keeping
         * the other three fields.
         */
        public static final class SetTorchEnabled extends Effect {
            private final boolean enabled;

            public final boolean isEnabled() {
                return this.enabled;
            }

            public SetTorchEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof SetTorchEnabled) {
                        SetTorchEnabled that = (SetTorchEnabled) other;
                        if (this.enabled == that.enabled) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // 1 for true and 0 for false, which agrees with equals, since that compares only
                // this flag.
                return this.enabled ? 1 : 0;
            }

            @Override
            public String toString() {
                return "SetTorchEnabled(enabled=" + this.enabled + ")";
            }
        }

        /**
         * Holds a zoom that the effect handler has already clamped to [0, 1]; the reducer stores
         * it with mask 14.
         */
        public static final class ZoomFactorChanged extends Effect {
            private final float zoom;

            public final float getZoom() {
                return this.zoom;
            }

            public ZoomFactorChanged(float zoom) {
                this.zoom = zoom;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof ZoomFactorChanged) {
                        ZoomFactorChanged that = (ZoomFactorChanged) other;
                        // Float.compare rather than == makes NaN equal to itself and 0.0F unequal
                        // to -0.0F, which matches the floatToIntBits hash below.
                        if (Float.compare(this.zoom, that.zoom) == 0) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Uses the float's bit pattern, so every NaN shares one hash while 0.0F and -0.0F
                // hash differently, as equals requires.
                return Float.floatToIntBits(this.zoom);
            }

            @Override
            public String toString() {
                return "ZoomFactorChanged(zoom=" + this.zoom + ")";
            }
        }

        /**
         * Emitted for the ReleaseCapturer wish; the reducer sets State.CapturerState back to
         * LoadState.IDLE.
         */
        public static final class CapturerRelease extends Effect {
            public static final CapturerRelease INSTANCE = new CapturerRelease();

            private CapturerRelease() {
            }
        }

        /**
         * Emitted 500 ms after a Reset wish; the news mapper turns it into News.Dismiss, and the
         * reducer returns the state unchanged for it.
         */
        public static final class Timeout extends Effect {
            public static final Timeout INSTANCE = new Timeout();

            private Timeout() {
            }
        }

        /**
         * Private, so only the nested cases can extend Effect.
         */
        private Effect() {
        }

        // Overload taking Kotlin's default-constructor marker
        public Effect(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * One-off notifications derived by MagnifyGlassNewsMapper: Started from the Start wish,
     * Dismiss from the Timeout effect and ErrorOccurred from the matching error effect.
     */
    public abstract static class News {
        public static final class Dismiss extends News {
            public static final Dismiss INSTANCE = new Dismiss();

            private Dismiss() {
            }
        }

        public static final class Started extends News {
            public static final Started INSTANCE = new Started();

            private Started() {
            }
        }

        public static final class Ready extends News {
            public static final Ready INSTANCE = new Ready();

            private Ready() {
            }
        }

        /**
         * Carries the ErrorResult of Effect.ErrorOccurred unchanged; its public constructor is
         * what the news mapper calls to build it.
         */
        public static final class ErrorOccurred extends News {
            private final ErrorResult errorData;

            public ErrorOccurred(@NonNull ErrorResult errorData) {
                super();
                this.errorData = errorData;
            }

            @NonNull
            public final ErrorResult getErrorData() {
                return this.errorData;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this != other) {
                    if (other instanceof ErrorOccurred) {
                        ErrorOccurred that = (ErrorOccurred) other;
                        if (Intrinsics.areEqual(this.errorData, that.errorData)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                return this.errorData != null ? this.errorData.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "ErrorOccurred(errorData=" + this.errorData + ")";
            }
        }

        private News() {
        }

        // Overload taking Kotlin's default-constructor marker
        public News(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Immutable snapshot of the zoom, the torch flag, the capturer load state and the operation
     * message; every update builds a new instance through copy$default.
     */
    public static final class State {

        /**
         * Rejects a null CapturerState or operation with Kotlin's null-parameter check; zoomFactor
         * and isTorchEnabled are primitives, so any zoom is accepted here, including one outside
         * [0, 1].
         */
        public State(float zoomFactor, boolean isTorchEnabled, LoadState CapturerState, Message operation) {
            Intrinsics.checkNotNullParameter(CapturerState, "CapturerState");
            Intrinsics.checkNotNullParameter(operation, "operation");
            this.zoomFactor = zoomFactor;
            this.isTorchEnabled = isTorchEnabled;
            this.CapturerState = CapturerState;
            this.operation = operation;
        }

        public final float getZoomFactor() {
            return this.zoomFactor;
        }

        public final boolean isTorchEnabled() {
            return this.isTorchEnabled;
        }

        @NonNull
        public final LoadState getCapturerState() {
            return this.CapturerState;
        }

        /**
         * Repeats the null checks, so every State built through copy or copy$default has a
         * non-null CapturerState and operation.
         */
        public State copy(float zoomFactor, boolean isTorchEnabled, @NonNull LoadState CapturerState, @NonNull Message operation) {
            Intrinsics.checkNotNullParameter(CapturerState, "CapturerState");
            Intrinsics.checkNotNullParameter(operation, "operation");
            return new State(zoomFactor, isTorchEnabled, CapturerState, operation);
        }

        // Each set bit in mask keeps the current value of the matching argument
        public static State copy$default(State state, float zoomFactor, boolean isTorchEnabled, LoadState capturerState, Message operation, int mask, Object marker) {
            // Bit 1 keeps zoomFactor, 2 keeps isTorchEnabled, 4 keeps CapturerState and 8 keeps
            // operation; e.g. mask 13 = 1+4+8 keeps all but the torch flag, so only the passed
            // isTorchEnabled is taken and the other arguments are replaced.
            if ((mask & 1) != 0) {
                zoomFactor = state.zoomFactor;
            }

            if ((mask & 2) != 0) {
                isTorchEnabled = state.isTorchEnabled;
            }

            if ((mask & 4) != 0) {
                capturerState = state.CapturerState;
            }

            if ((mask & 8) != 0) {
                operation = state.operation;
            }

            // Goes through copy, so a null CapturerState or operation argument whose bit is clear
            // fails the null check.
            return state.copy(zoomFactor, isTorchEnabled, capturerState, operation);
        }

        @NonNull
        @Override
        public String toString() {
            return "State(zoomFactor=" + this.zoomFactor + ", isTorchEnabled=" + this.isTorchEnabled + ", CapturerState=" + this.CapturerState + ", operation=" + this.operation + ")";
        }

        @Override
        public int hashCode() {
            // Folds the four fields with multiplier 31 in declaration order, the torch flag
            // counting as 1 or 0; e.g. zoom 0.0F with the torch on starts at 0*31+1 = 1 before the
            // capturer and operation hashes are folded in.
            int result = Float.floatToIntBits(this.zoomFactor);
            int shifted = result * 31;
            byte torchBit = this.isTorchEnabled ? (byte) 1 : 0;
            result = shifted + torchBit;
            result *= 31;
            LoadState capturerState = this.CapturerState;
            result += capturerState != null ? capturerState.hashCode() : 0;
            result *= 31;
            Message currentOperation = this.operation;
            result += currentOperation != null ? currentOperation.hashCode() : 0;
            return result;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof State) {
                    State that = (State) other;
                    // Float.compare on zoomFactor keeps equality in line with the floatToIntBits
                    // hash, and Intrinsics.areEqual compares the two object fields by equals.
                    if (Float.compare(this.zoomFactor, that.zoomFactor) == 0 && this.isTorchEnabled == that.isTorchEnabled && Intrinsics.areEqual(this.CapturerState, that.CapturerState) && Intrinsics.areEqual(this.operation, that.operation)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        private final float zoomFactor;
        private final boolean isTorchEnabled;
        @NonNull
        private final LoadState CapturerState;
        @NonNull
        private final Message operation;

        /**
         * Holds the factory for a starting State; the marker-taking constructor only delegates to
         * the private one.
         */
        @NonNull
        public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

        public static final class Companion {
            private Companion() {
            }

            /**
             * Takes zoom and torch from the caller without clamping, sets the capturer to
             * LoadState.IDLE and takes the operation from Message.FACTORY.
             */
            public final State create(float zoomFactor, boolean isTorchEnabled) {
                return new State(zoomFactor, isTorchEnabled, LoadState.IDLE, Message.FACTORY.create());
            }

            // Overload taking Kotlin's default-constructor marker
            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * Requests from callers; WishToActionMapper wraps each one in Action.ExecuteWish, and
     * MagnifyGlassEffectHandler has a branch for each of the seven cases.
     */
    public abstract static class Wish {
        /**
         * Stores the requested zoom as given; clamping to [0, 1] happens only in the effect
         * handler, so this may hold any float.
         */
        public static final class SetZoomFactor extends Wish {
            private final float zoom;

            public final float getZoom() {
                return this.zoom;
            }

            public SetZoomFactor(float zoom) {
                super((DefaultConstructorMarker) null);
                this.zoom = zoom;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this != other) {
                    if (other instanceof SetZoomFactor) {
                        SetZoomFactor that = (SetZoomFactor) other;
                        if (Float.compare(this.zoom, that.zoom) == 0) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                return Float.floatToIntBits(this.zoom);
            }

            @NonNull
            @Override
            public String toString() {
                return "SetZoomFactor(zoom=" + this.zoom + ")";
            }
        }

        /**
         * Rejects a null state at construction; the effect handler forwards it unchanged inside
         * VideoCapturerStateChanged.
         */
        public static final class ChangeCapturerState extends Wish {
            private final LoadState state;

            @NonNull
            public final LoadState getState() {
                return this.state;
            }

            public ChangeCapturerState(@NonNull LoadState state) {
                super((DefaultConstructorMarker) null);
                Intrinsics.checkNotNullParameter(state, "state");
                this.state = state;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this != other) {
                    if (other instanceof ChangeCapturerState) {
                        ChangeCapturerState that = (ChangeCapturerState) other;
                        if (Intrinsics.areEqual(this.state, that.state)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                LoadState value = this.state;
                return value != null ? value.hashCode() : 0;
            }

            @NonNull
            @Override
            public String toString() {
                return "ChangeCapturerState(state=" + this.state + ")";
            }
        }

        /**
         * Leads to the CapturerRelease effect, which resets State.CapturerState to LoadState.IDLE.
         */
        public static final class ReleaseCapturer extends Wish {
            public static final ReleaseCapturer INSTANCE = new ReleaseCapturer();

            private ReleaseCapturer() {
                super((DefaultConstructorMarker) null);
            }
        }

        /**
         * The effect handler answers it through RxExtensions.emptyObservable and builds no Effect
         * for it.
         */
        public static final class Close extends Wish {
            public static final Close INSTANCE = new Close();

            private Close() {
                super((DefaultConstructorMarker) null);
            }
        }

        /**
         * Handled by a Timeout effect delayed 500 ms, which the news mapper turns into
         * News.Dismiss.
         */
        public static final class Reset extends Wish {
            public static final Reset INSTANCE = new Reset();

            private Reset() {
                super((DefaultConstructorMarker) null);
            }
        }

        /**
         * Carries no value; the handler negates the current State.isTorchEnabled, so the result
         * depends on the state at handling time.
         */
        public static final class ToggleTorch extends Wish {
            public static final ToggleTorch INSTANCE = new ToggleTorch();

            private ToggleTorch() {
                super((DefaultConstructorMarker) null);
            }
        }

        /**
         * Produces both Effect.News through the handler and News.Started through
         * MagnifyGlassNewsMapper.onAction.
         */
        public static final class Start extends Wish {
            public static final Start INSTANCE = new Start();

            private Start() {
                super((DefaultConstructorMarker) null);
            }
        }

        private Wish() {
        }

        // Overload taking Kotlin's default-constructor marker
        public Wish(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Inputs to MagnifyGlassEffectHandler and MagnifyGlassNewsMapper.onAction: either a wrapped
     * wish or Navigate.
     */
    public abstract static class Action {
        public static final class ExecuteWish extends Action {
            @NonNull
            private final Wish wish;

            @NonNull
            public final Wish getWish() {
                return this.wish;
            }

            /**
             * Rejects a null wish; equality and hashing delegate to the wrapped wish, so two
             * ExecuteWish around the same singleton wish are equal.
             */
            public ExecuteWish(@NonNull Wish wish) {
                super((DefaultConstructorMarker) null);
                Intrinsics.checkNotNullParameter(wish, "wish");
                this.wish = wish;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this != other) {
                    if (other instanceof ExecuteWish) {
                        ExecuteWish that = (ExecuteWish) other;
                        if (Intrinsics.areEqual(this.wish, that.wish)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                Wish value = this.wish;
                return value != null ? value.hashCode() : 0;
            }

            @NonNull
            @Override
            public String toString() {
                return "ExecuteWish(wish=" + this.wish + ")";
            }
        }

        /**
         * Not produced by WishToActionMapper; the effect handler answers it with Effect.News.
         */
        public static final class Navigate extends Action {
            public static final Navigate INSTANCE = new Navigate();

            private Navigate() {
                super((DefaultConstructorMarker) null);
            }
        }

        private Action() {
        }

        // Overload taking Kotlin's default-constructor marker
        public Action(DefaultConstructorMarker marker) {
            this();
        }
    }
}
