/*
 * Builds that environment once per JVM behind a synchronized init that caches the MIDlet in a
 * static field; it reuses a setup left by a running MIDlet, and otherwise installs a headless
 * device and an empty MIDlet as the current one.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * The smallest MicroEmulator setup under which lcdui Font, Image and Graphics work in a unit test,
 * without starting a MIDlet: MicroEmulator's default device with no UI, plus an empty MIDlet as
 * the current one, because Image.createImage(String) looks resources up through the current
 * MIDlet's class.
 */
public final class TestDevice {
    /**
     * Result of the first init; once it is set, later calls return it at once.
     */
    private static MIDlet midlet;

    private TestDevice() {
    }

    public static synchronized MIDlet init() throws Exception {
        if (midlet != null) {
            return midlet;
        }
        // A MIDlet already running in this JVM (GameHarness) has set everything up.
        if (DeviceFactory.getDevice() != null && MIDletBridge.getCurrentMIDlet() != null) {
            midlet = MIDletBridge.getCurrentMIDlet();
            return midlet;
        }
        // Set before any of the J2SE device classes below are created, so AWT works without a
        // screen.
        System.setProperty("java.awt.headless", "true");
        // Hands out a single instance of each part, made when the context is created; resources
        // resolve against TestDevice's class, so names starting with / come from the classpath
        // root.
        EmulatorContext context = new EmulatorContext() {
            private final DisplayComponent displayComponent = new NoUiDisplayComponent();
            private final InputMethod inputMethod = new J2SEInputMethod();
            private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private final FontManager fontManager = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() {
                return displayComponent;
            }

            public InputMethod getDeviceInputMethod() {
                return inputMethod;
            }

            public DeviceDisplay getDeviceDisplay() {
                return deviceDisplay;
            }

            public FontManager getDeviceFontManager() {
                return fontManager;
            }

            public InputStream getResourceAsStream(String name) {
                return TestDevice.class.getResourceAsStream(name);
            }

            // No URL is ever opened; every platform request reports false.
            public boolean platformRequest(String url) {
                return false;
            }
        };
        // Creates the default device description with the J2SE device class and makes it the
        // device that DeviceFactory returns.
        DeviceFactory.setDevice(DeviceImpl.create(context, TestDevice.class.getClassLoader(),
                DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
        MIDletContext midletContext = new MIDletContext();
        // The context is bound to this thread before the MIDlet object is created, and registered
        // once that MIDlet exists.
        MIDletBridge.setThreadMIDletContext(midletContext);
        // The lifecycle methods do nothing; this object exists only so that there is a current
        // MIDlet.
        midlet = new MIDlet() {
            protected void startApp() {
            }

            protected void pauseApp() {
            }

            protected void destroyApp(boolean unconditional) {
            }
        };
        MIDletBridge.registerMIDletContext(midletContext);
        MIDletBridge.setCurrentMIDlet(midlet);
        return midlet;
    }
}
