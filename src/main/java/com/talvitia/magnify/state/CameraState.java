package com.talvitia.magnify.state;

import com.talvitia.magnify.info.CameraInfo;

import f.w.d.e_2;
import f.w.d.g;

/**
 * The private constructor limits subclasses to the nested states; the public one ignores its
 * marker and delegates to it.
 */
public abstract class CameraState {
    private CameraState() {
    }

    public CameraState(e_2 marker) {
        this();
    }

    /**
     * Idle carries no device and does not override equals. Only INSTANCE exists, so identity
     * comparison is enough.
     */
    public static final class Idle extends CameraState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super();
        }
    }

    /**
     * Each device-carrying state equals only another instance of the same subclass with a matching
     * device. Preparing and Ready for one device are never equal.
     */
    public static final class Preparing extends CameraState {
        private final CameraInfo device;

        public Preparing(CameraInfo device) {
            super();
            g.e(device, "device");
            this.device = device;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // instanceof rejects null and every other state subclass before the devices are
            // compared.
            return other instanceof Preparing && g.a(device, ((Preparing) other).device);
        }

        @Override
        public int hashCode() {
            // The hash depends on the device alone, and is 0 when it is null. States of different
            // kinds for one device therefore share a hash but stay unequal.
            return device != null ? device.hashCode() : 0;
        }

        @Override
        public String toString() {
            // For example, "Preparing(device=" followed by the device's own toString and ")".
            return "Preparing(device=" + device + ")";
        }
    }

    /**
     * Disposing and the classes below follow the same equality, hash and toString rules as
     * Preparing, differing only in their type.
     */
    public static final class Disposing extends CameraState {
        private final CameraInfo device;

        public Disposing(CameraInfo device) {
            super();
            g.e(device, "device");
            this.device = device;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Disposing && g.a(device, ((Disposing) other).device);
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
            g.e(device, "device");
            this.device = device;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Ready && g.a(device, ((Ready) other).device);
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
            g.e(device, "device");
            this.device = device;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Disposed && g.a(device, ((Disposed) other).device);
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
            g.e(device, "device");
            this.device = device;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Busy && g.a(device, ((Busy) other).device);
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

    /**
     * This Error is the nested state, not java.lang.Error. Inside CameraState the simple name
     * resolves here.
     */
    public static final class Error extends CameraState {
        private final CameraInfo device;

        public Error(CameraInfo device) {
            super();
            g.e(device, "device");
            this.device = device;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Error && g.a(device, ((Error) other).device);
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
            g.e(device, "device");
            this.device = device;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Disconnected && g.a(device, ((Disconnected) other).device);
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
