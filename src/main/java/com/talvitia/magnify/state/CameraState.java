/*
 * Models the states a camera goes through as immutable values that CameraControllerImpl receives
 * from the state controller and posts to the app's listener. Idle is a single shared instance, and
 * each other subclass wraps the CameraInfo it concerns. Those seven compare by subclass and
 * device, so two states are equal only when both are the same kind and refer to equal devices.
 * Since CameraInfo defines no equals, equal devices means the same CameraInfo instance.
 */
package com.talvitia.magnify.state;

import com.talvitia.magnify.info.CameraInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CameraState {
    private CameraState() {
    }

    /**
     * Forwards to the private constructor and ignores its marker, so null is accepted.
     */
    public CameraState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends CameraState {
        /**
         * Idle keeps Object's equals, which is enough because only this instance can be made.
         */
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super();
        }
    }

    public static final class Preparing extends CameraState {
        private final CameraInfo device;

        public Preparing(CameraInfo device) {
            super();
            // super() runs first, then the check; a null device makes construction throw, so
            // device is never null afterwards.
            Intrinsics.checkNotNullParameter(device, "device");
            this.device = device;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Intrinsics.areEqual is a null-safe equals. A Preparing and a Ready holding the same
            // device are still unequal, because the class test fails first.
            return other instanceof Preparing && Intrinsics.areEqual(device, ((Preparing) other).device);
        }

        @Override
        public int hashCode() {
            // Matches equals: equal states share a device and therefore a hash.
            return device != null ? device.hashCode() : 0;
        }

        @Override
        public String toString() {
            // Builds the text from the device's toString; CameraInfo does not override it, so the
            // device part is Object's default form.
            return "Preparing(device=" + device + ")";
        }
    }

    public static final class Disposing extends CameraState {
        private final CameraInfo device;

        public Disposing(CameraInfo device) {
            super();
            Intrinsics.checkNotNullParameter(device, "device");
            this.device = device;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Follows the same equality rule as Preparing, so a Disposing and a Disposed for the
            // same device differ.
            return other instanceof Disposing && Intrinsics.areEqual(device, ((Disposing) other).device);
        }

        @Override
        public int hashCode() {
            return device != null ? device.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Disposing(device=" + device + ")";
        }
    }

    public static final class Ready extends CameraState {
        private final CameraInfo device;

        public Ready(CameraInfo device) {
            super();
            Intrinsics.checkNotNullParameter(device, "device");
            this.device = device;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Two Ready states built from separate but identical CameraInfo objects are unequal,
            // since CameraInfo compares by identity.
            return other instanceof Ready && Intrinsics.areEqual(device, ((Ready) other).device);
        }

        @Override
        public int hashCode() {
            return device != null ? device.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Ready(device=" + device + ")";
        }
    }

    public static final class Disposed extends CameraState {
        private final CameraInfo device;

        public Disposed(CameraInfo device) {
            super();
            Intrinsics.checkNotNullParameter(device, "device");
            this.device = device;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Disposed && Intrinsics.areEqual(device, ((Disposed) other).device);
        }

        @Override
        public int hashCode() {
            return device != null ? device.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Disposed(device=" + device + ")";
        }
    }

    public static final class Busy extends CameraState {
        private final CameraInfo device;

        public Busy(CameraInfo device) {
            super();
            Intrinsics.checkNotNullParameter(device, "device");
            this.device = device;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Busy && Intrinsics.areEqual(device, ((Busy) other).device);
        }

        @Override
        public int hashCode() {
            return device != null ? device.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Busy(device=" + device + ")";
        }
    }

    public static final class Error extends CameraState {
        private final CameraInfo device;

        public Error(CameraInfo device) {
            super();
            Intrinsics.checkNotNullParameter(device, "device");
            this.device = device;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Inside CameraState the simple name Error means this nested class, not
            // java.lang.Error, so the instanceof test checks for CameraState.Error.
            return other instanceof Error && Intrinsics.areEqual(device, ((Error) other).device);
        }

        @Override
        public int hashCode() {
            return device != null ? device.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Error(device=" + device + ")";
        }
    }

    public static final class Disconnected extends CameraState {
        private final CameraInfo device;

        public Disconnected(CameraInfo device) {
            super();
            Intrinsics.checkNotNullParameter(device, "device");
            this.device = device;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Disconnected uses the same device-based equality and hash as the other kinds.
            return other instanceof Disconnected && Intrinsics.areEqual(device, ((Disconnected) other).device);
        }

        @Override
        public int hashCode() {
            return device != null ? device.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Disconnected(device=" + device + ")";
        }
    }
}
