/*
 * Stand-in for the maker's own EasyMock helper of this name, which no package registry serves.
 * It holds only what the tests call, written from those calls.
 */
package net.moneyswitch.common.easymock;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.easymock.MockControl;
import org.easymock.classextension.MockClassControl;

/**
 * Sets up, replays and verifies the mocks of a test.  A test declares a mock as
 * a field <code>name</code> beside a MockControl field <code>nameControl</code>.
 * 
 */
public final class EasyMockHelper {
    private EasyMockHelper() {
    }

    // ---------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------

    /**
     * Creates a control for each mock of the test, and sets both fields.
     * 
     * @param test the test whose mocks are set up
     * @throws Exception if a field cannot be read or set
     */
    public static void setupMocks(Object test) throws Exception {
        Field[] controlFields = getControlFields(test);
        for (int i = 0; i < controlFields.length; i++) {
            String controlName = controlFields[i].getName();
            Field mockField = test.getClass().getDeclaredField(
                    controlName.substring(0, controlName.length() - "Control".length()));
            mockField.setAccessible(true);
            MockControl control = MockClassControl.createControl(mockField.getType());
            controlFields[i].set(test, control);
            mockField.set(test, control.getMock());
        }
    }

    /**
     * Puts each mock of the test in replay state.
     * 
     * @param test the test whose mocks are replayed
     * @throws Exception if a field cannot be read
     */
    public static void replayMocks(Object test) throws Exception {
        Field[] controlFields = getControlFields(test);
        for (int i = 0; i < controlFields.length; i++) {
            ((MockControl) controlFields[i].get(test)).replay();
        }
    }

    /**
     * Verifies that each mock of the test got the calls it expected.
     * 
     * @param test the test whose mocks are verified
     * @throws Exception if a field cannot be read
     */
    public static void verifyMocks(Object test) throws Exception {
        Field[] controlFields = getControlFields(test);
        for (int i = 0; i < controlFields.length; i++) {
            ((MockControl) controlFields[i].get(test)).verify();
        }
    }

    // ---------------------------------------------------------------------
    // Private Methods
    // ---------------------------------------------------------------------

    private static Field[] getControlFields(Object test) {
        Field[] fields = test.getClass().getDeclaredFields();
        List controlFields = new ArrayList();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getType() == MockControl.class && fields[i].getName().endsWith("Control")) {
                fields[i].setAccessible(true);
                controlFields.add(fields[i]);
            }
        }
        return (Field[]) controlFields.toArray(new Field[controlFields.size()]);
    }
}
