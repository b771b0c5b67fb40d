// Stand-in for the ads SDK's internal text hasher of a given bit width: a plain 64-bit string hash cut to that width.
package j.b.b.a.e.a;

public class sd2 implements nd2 {
    private final int a;

    public sd2(int width) {
        this.a = width;
    }

    @Override
    public byte[] zzbu(String text) {
        long hash = 0;
        for (int i = 0; i < text.length(); i++) {
            hash = 31 * hash + text.charAt(i);
        }
        byte[] bytes = new byte[(a + 7) / 8];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (hash >>> (8 * i));
        }
        return bytes;
    }
}
