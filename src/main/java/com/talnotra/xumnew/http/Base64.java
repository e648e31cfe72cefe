/*
 * Builds the standard 64-character Base64 alphabet and a reverse lookup table once at class load.
 * It then encodes bytes three at a time into four characters, using '=' padding.
 */
package com.talnotra.xumnew.http;

public class Base64 {

	private static char ALPHABET[];
	private static byte DECODE_TABLE[];

    static {
        ALPHABET = new char[64];
        char c = 'A';
        int i = 0;

        for(;c <= 'Z';c++){
            ALPHABET[i] = c;
            i++;
        }

        for(c = 'a';c <= 'z';c++){
            ALPHABET[i] = c;
            i++;
        }
        
        for(c = '0';c <= '9';c++){
            ALPHABET[i] = c;
            i++;
        }

        ALPHABET[i] = '+';
        i++;
        ALPHABET[i] = '/';
        i++;

        // The reverse table covers the 128 ASCII codes, maps each alphabet character to its index
        // and holds -1 everywhere else.
        DECODE_TABLE = new byte[128];
        
        for(int j = 0;j < DECODE_TABLE.length;j++){
            DECODE_TABLE[j] = -1;
        }

        for(i = 0;i < ALPHABET.length;i++){
            DECODE_TABLE[ALPHABET[i]] = (byte)i;
        }

    }

    public static String encodeString(String str){
    	// getBytes uses the platform default charset.
    	return new String(encode(str.getBytes()));
    }
    
    public static char[] encode(byte[] data){
        return  encode(data,data.length);
    }
    
    public static char[] encode(byte[] data,int len){
        // len2 is the number of significant output characters and p is the number of 4-character
        // groups. For len=1, len2=2 and p=1, so the two characters after the first two are '='.
        int len2 = (len * 4 + 2) / 3;
        int p = (len + 2) / 3;
        char out[] = new char[p * 4];
        int i = 0;
        int index = 0;

        for(i = 0;i < len;){
            int i0 = data[i++] & 0xFF;
            // Missing trailing bytes count as 0, so a partial final group still yields four
            // indices.
            int i1 = i < len ? data[i++] & 0xFF : 0;
            int i2 = i < len ? data[i++] & 0xFF : 0;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xF) << 2) | (i2 >>> 6);
            int o3 = i2 & 0x3F;
            out[index++] = ALPHABET[o0];   
            out[index++] = ALPHABET[o1];
            out[index] = index < len2 ? ALPHABET[o2] : '=';
            index++;
            out[index] = index < len2 ? ALPHABET[o3] : '=';
            index++;
        }

        return out;
    }

}
