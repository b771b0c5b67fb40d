/*
 * Checks two classes of this package under Robolectric: wf's creator, run on a parcel built with
 * SafeParcelWriter, and wd2's zza, run on single lines through the hash helper at the bottom,
 * whose returned strings are compared.
 */
package j.b.b.a.e.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.ads.zzary;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VendoredAdsTest {

    @Test
    public void creatorReadsEveryKindOfFieldAndSkipsUnknownOnesToTheEnd() {
        Parcel parcel = Parcel.obtain();
        // finishObjectHeader fills in this header's size, which is what lets a reader find the
        // object's end and step over fields it does not read.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 7);
        SafeParcelWriter.writeString(parcel, 2, "error", false);
        SafeParcelWriter.writeStringList(parcel, 4, Arrays.asList("a", "b"), false);
        SafeParcelWriter.writeLong(parcel, 7, 5L);
        SafeParcelWriter.writeBoolean(parcel, 8, true);
        // Field 99 must be skipped, and the bundle follows it, so the skip has to land exactly on
        // the next field's header.
        SafeParcelWriter.writeString(parcel, 99, "unknown", false);
        SafeParcelWriter.writeBundle(parcel, 48, new android.os.Bundle(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // This is the position after the whole object; the last assert checks that the creator
        // consumed exactly this far.
        int end = parcel.dataPosition();
        parcel.setDataPosition(0);

        assertTrue(new wf().createFromParcel(parcel) instanceof zzary);
        assertEquals(end, parcel.dataPosition());
    }

    @Test
    public void hashesShinglesOfTheGivenLengthUpToTheLimit() {
        wd2 twoOfTwo = new wd2(2, 64, 2);
        // "a b c d" stops after its first two shingles, "a b" and "b c", as "a b c" does.
        assertEquals(hash(twoOfTwo, "a b c d"), hash(twoOfTwo, "a b c"));
        assertNotEquals(hash(twoOfTwo, "a b c"), hash(twoOfTwo, "a c b"));
        // A line with fewer words than a shingle gives nothing.
        assertEquals("", hash(twoOfTwo, "a"));
    }

    private static String hash(wd2 hasher, String text) {
        ArrayList<kd2> entries = new ArrayList<>();
        // kd2's e is left at 0, so it points at the only line in the content list.
        entries.add(new kd2());
        return hasher.zza(new ArrayList<>(Arrays.asList(text)), entries);
    }
}
