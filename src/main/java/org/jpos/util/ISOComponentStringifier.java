package org.jpos.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.jpos.iso.ISOComponent;

/**
 * Turns an ISOComponent, and all that it holds, into text, so that two
 * components can be compared.
 * 
 */
public final class ISOComponentStringifier {
    /**
     * Only static use, so there are no instances.
     */
    private ISOComponentStringifier() {
    }

    /**
     * Returns the text form of a component: its dump, which shows each field
     * number and value, and for a message its direction, packager, header
     * and nested sub-messages.
     * 
     * @param component the component to turn into text
     * @return the component's text form
     */
    public static String stringify(ISOComponent component) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(out);
        component.dump(printStream, "");
        // Flush before reading the buffer so nothing is left in the PrintStream. Both the
        // PrintStream and toString use the platform default charset.
        printStream.flush();
        return out.toString();
    }
}
