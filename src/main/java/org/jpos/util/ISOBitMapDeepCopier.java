package org.jpos.util;

import java.util.BitSet;

import org.jpos.iso.ISOBitMap;

/**
 * Makes deep copies of ISOBitMap objects.
 * 
 */
public class ISOBitMapDeepCopier {
    // ---------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------

    /**
     * Copies an ISOBitMap, with its own copy of the bitmap's BitSet.
     * 
     * @param bitMap the bitmap to copy
     * @return a new bitmap with the same field number and an equal BitSet
     */
    public ISOBitMap doDeepCopy(ISOBitMap bitMap) {
        // The value must be a BitSet or the cast throws. Cloning it keeps later set or clear calls
        // on the original out of the copy.
        return new ISOBitMap(bitMap.getFieldNumber(), (BitSet) ((BitSet) bitMap.getValue()).clone());
    }
}
