/*
 * Builds a fingerprint of a set of texts. Each text is normalized and split into lines and tokens,
 * and runs of d consecutive tokens are collected as distinct shingles until b of them exist. Each
 * shingle's digest from the sd2 in a is then written, in set iteration order, into an od2 whose
 * toString() is returned.
 */
package j.b.b.a.e.a;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

public final class wd2 {
  public final int b;
  public final int c;
  public final int d;
  public final nd2 a;

  public final String zza(ArrayList<String> content, ArrayList<kd2> textList) {
    // Sorts the caller's list in place with ud2, so the order, and therefore which shingles
    // survive once b is reached, follows that comparator.
    Collections.sort(textList, new ud2());
    HashSet<String> hashSet = new HashSet<>();
    for (int k = 0; k < textList.size(); k++) {
      String[] segments =
          Normalizer.normalize(content.get(textList.get(k).e), Normalizer.Form.NFKC)
              .toLowerCase(Locale.US)
              .split("\n");
      if (segments.length != 0) {
        for (int j = 0; j < segments.length; j++) {
          String segment = segments[j];
          // Split a possessive 's off its word and turn every other apostrophe into a space.
          if (segment.indexOf("'") != -1) {
            StringBuilder builder = new StringBuilder(segment);
            boolean replaced = false;
            int idx = 1;
            // idx runs from 1 to length minus 2, so an apostrophe at the very start or end of a
            // line is left as it is. The bound is re-read on each pass because inserting a space
            // grows the builder.
            while (idx + 2 <= builder.length()) {
              if (builder.charAt(idx) == '\'') {
                if (builder.charAt(idx - 1) != ' ') {
                  if ((builder.charAt(idx + 1) == 's'
                      || builder.charAt(idx + 1) == 'S')
                      && (idx + 2 == builder.length()
                      || builder.charAt(idx + 2) == ' ')) {
                    // In "it's ok" the apostrophe at index 2 follows t and precedes s and then a
                    // space, so a space is inserted to give "it 's ok", and idx skips the
                    // apostrophe and the s. In "don't" the apostrophe simply becomes a space.
                    builder.insert(idx, ' ');
                    idx += 2;
                  } else {
                    builder.setCharAt(idx, ' ');
                  }
                } else {
                  builder.setCharAt(idx, ' ');
                }
                replaced = true;
              }
              idx++;
            }
            String newSegment = replaced ? builder.toString() : null;
            if (newSegment != null) {
              segment = newSegment;
            }
          }
          String[] tokens = f.r.r.zze(segment, true);
          if (tokens.length < d) {
            continue;
          }
          // Collect runs of d consecutive tokens until b distinct shingles are gathered.
          for (int idx = 0; idx < tokens.length; idx++) {
            String shingle = "";
            boolean complete = true;
            // With d = 2 and tokens [a, b, c], start 0 gives "a b" and start 1 gives "b c", while
            // start 2 runs out of tokens and is dropped. An empty token adds nothing, but its
            // separating space is still added.
            for (int k1 = 0; k1 < d; k1++) {
              if (idx + k1 >= tokens.length) {
                complete = false;
                break;
              }
              if (k1 > 0) {
                shingle = String.valueOf(shingle).concat(" ");
              }
              String token = String.valueOf(tokens[idx + k1]);
              shingle =
                  token.length() != 0
                      ? String.valueOf(shingle).concat(token)
                      : new String(String.valueOf(shingle));
            }
            if (!complete) {
              continue;
            }
            hashSet.add(shingle);
            if (hashSet.size() >= b) {
              // Pushing k and j to their loop limits ends all three loops as soon as the set
              // reaches b entries.
              k = textList.size();
              j = segments.length;
              break;
            }
          }
        }
      }
    }
    od2 hashStream = new od2();
    Iterator<String> hashes = hashSet.iterator();
    while (hashes.hasNext()) {
      String hash = hashes.next();
      try {
        byte[] hashedDigest = a.zzbu(hash);
        hashStream.b.write(hashedDigest);
      } catch (IOException ex) {
        f.r.r.zzc("Error while writing hash to byteStream", ex);
        break;
      }
    }
    String hashString = hashStream.toString();
    return hashString;
  }

  public wd2(int maxHashes, int hashWidth, int shingleLength) {
    this.b = maxHashes;
    // Widths outside 0 to 64 become 64, and a shingle length of zero or less becomes 1. maxHashes
    // is kept as given.
    if (hashWidth > 64 || hashWidth < 0) {
      hashWidth = 64;
    }
    this.c = hashWidth;
    if (shingleLength <= 0) {
      shingleLength = 1;
    }
    this.d = shingleLength;
    this.a = new sd2(this.c);
  }
}
