/*
 * Computes MD5 digests of strings and returns them as uppercase hex text. One shared instance
 * reuses its state, bit count, buffer and digest fields on every call. Each hash method runs
 * reset, then update over the string's default-charset bytes, then finish, which pads, appends the
 * bit length and writes the state into digest. The hex text is then read from digest. The
 * synchronized hash methods keep one call's sequence from interleaving with another's on that
 * shared state.
 */
package com.brinevik.framwork;

public final class Encryptor {
    static final byte[] PADDING = {
		-128,  0,  0,  0,  0,  0,  0,  0,
		 0,  0,  0,  0,  0,  0,  0,  0,
		 0,  0,  0,  0,  0,  0,  0,  0,
		 0,  0,  0,  0,  0,  0,  0,  0,
		 0,  0,  0,  0,  0,  0,  0,  0,
		 0,  0,  0,  0,  0,  0,  0,  0,
		 0,  0,  0,  0,  0,  0,  0,  0,
		 0,  0,  0,  0,  0,  0,  0,  0
	};
    
    /**
     * getInstance returns this one object, so every caller shares the fields below.
     */
    private static Encryptor INSTANCE = new Encryptor();
    
    // Private context for MD5 checksums.
    private long[] state   = new long[4];             // state (ABCD)
    /**
     * update carries any overflow of count[0] into count[1], and finish writes the low 32 bits of
     * both as the 8-byte length.
     */
    private long[] count   = new long[2];             // number of bits, modulo 2^64 (low-order word first)
    /**
     * Holds the bytes of an unfinished 64-byte block between update calls; how full it is comes
     * from count, not from a stored index.
     */
    private byte[] buffer  = new byte[64];            // input buffer
    /**
     * Written by finish; md5Short reads its first 8 bytes and md5Full reads all 16.
     */
    private byte[] digest  = new byte[16];
    
   
    
    private Encryptor() {
    }
    
    public static Encryptor getInstance() {
        return INSTANCE;
    }
    
    /**
     * 8位签名
     */
    public synchronized final String md5Short(String str)
    {
    	// reset must come first, or state and count would carry over from the previous hash.
    	this.reset();
	    this.update(str.getBytes(), str.getBytes().length);
	    this.finish();
	  	StringBuffer result = new StringBuffer();
	  	for (int i=0; i<8; i++){
	  		// Two hex characters per byte, so 8 bytes give a 16-character string.
	  		result.append(toHex(digest[i]));
	  	}
	  	return result.toString();
    }
    
    /**
     * 16位签名
     */
    public synchronized final String md5Full(String str){
    	  this.reset();
	      this.update(str.getBytes(), str.getBytes().length);
	      this.finish();
	      StringBuffer result = new StringBuffer();
	      // 16 bytes give 32 uppercase hex characters.
	      for (int i=0; i<16; i++){
	      	result.append(toHex(digest[i]));
	      }
	      return result.toString();
    }
    
    /**
     * 32位签名(大写十六进制)
     */
    public final String getMd5(String str) {
        // Has no lock of its own; the synchronized md5Full guards the shared state.
        return md5Full(str);
    }

    /**
     * Userid as sent to the plugins and in log lines: its full MD5 signature.
     */
    public final String encrypt(String str) {
        // A null input hashes the same as an empty string.
        return md5Full(str == null ? "" : str);
    }

    /**
     * buffer is not cleared, but with count at zero, update writes each buffer position before
     * transform reads it.
     */
    private void reset(){
    	  count[0] = 0L;
          count[1] = 0L;
  
          // Load magic initialization constants.
          state[0] = 0x67452301L;
          state[1] = 0xefcdab89L;
          state[2] = 0x98badcfeL;
          state[3] = 0x10325476L;
    }
    
    
    /**
     * MD5 round functions; the rotation is done on the low 32 bits.
     */
    private static long roundF(long a, long b, long c, long d, long x, long s,
                               long ac) {
		long in = (b & c) | (~b & d);
        in += x + ac + a;
        // Casting to int makes this a 32-bit rotate left by s, e.g. s = 7 shifts left 7 and right
        // 25. The sum with b may exceed 32 bits in the long, but later casts and encodeWords drop
        // those bits.
        return b + ((int) in << s | (int) in >>> 32 - s);
    }


    private static long roundG(long a, long b, long c, long d, long x, long s,
                               long ac) {
        // Same add-and-rotate as roundF; only the mix of b, c and d differs.
        long in = (b & d) | (c & ~d);
        in += x + ac + a;
        return b + ((int) in << s | (int) in >>> 32 - s);
    }


    private static long roundH(long a, long b, long c, long d, long x, long s,
                               long ac) {
        long in = b ^ c ^ d;
        in += x + ac + a;
        return b + ((int) in << s | (int) in >>> 32 - s);
    }


    private static long roundI(long a, long b, long c, long d, long x, long s,
                               long ac) {
        long in = c ^ (b | ~d);
        in += x + ac + a;
        return b + ((int) in << s | (int) in >>> 32 - s);
    }
    
    private void update(byte[] input, int inputLen) {
	long i = 0; // Index into input buffer.
	// Bytes already buffered are the bit count divided by 8, modulo 64. For example, 80 bits means
	// 10 bytes are buffered, so partLen is 54.
	int index = (int) (count[0] >>> 3) & 0x3F;
	// Update number of bits.
	if ((count[0] += inputLen << 3) < inputLen << 3) {
		// A sum smaller than the amount added means count[0] wrapped, so one is carried into the
		// high word.
		count[1]++;
	}
	// Adds the part of the byte length that shifting left by 3 pushes out of 32 bits.
	count[1] += inputLen >>> 29;
	// Number of bytes needed to fill buffer.
	int partLen = 64 - index;
	// Process as many 512-bit chunks as possible.
	if (inputLen >= partLen) {
		// Fill the rest of the buffer and process it.
		System.arraycopy(input, 0, buffer, index, partLen);
		// The buffer now holds a full block.
		transform(buffer);
		// Whole blocks are then taken straight from input. With index 10 and inputLen 100, 54
		// bytes fill the buffer; 54 + 63 is not below 100, so the loop does not run and the last
		// 46 bytes are buffered at index 0.
		for (i = partLen; i + 63 < inputLen; i += 64) {
			byte[] chunk = new byte[64];
			System.arraycopy(input, (int) i, chunk, 0, 64);
			transform(chunk);
		}
		index = 0;
	} else {
		// The input does not complete a block, so all of it is appended after the bytes already
		// buffered.
		i = 0;
	}
	// Buffer remaining input bytes.
	System.arraycopy(input, (int) i, buffer, index, inputLen - (int) i);
    }


    private void finish() {
		// The length is encoded before padding because the update calls below also raise count,
		// and the appended length must cover only the message.
		byte[] bits = new byte[8]; // Data to hold length.
		// Update length of input.
		encodeWords(bits, count, 8);
		// Compute number of bytes modulo 64.
		int index = (int) (count[0] >>> 3) & 0x3F;
		// Pad, and update length again.
		int padlen = (index >= 56) ? (120 - index) : (56 - index);
		// Pads so the byte count is 56 modulo 64. A 3-byte message gives index 3 and padlen 53,
		// totalling 56, and the 8 length bytes then complete one 64-byte block. With index 60,
		// padlen is 60, reaching 120, which is again 56 modulo 64.
		update(PADDING, padlen);
		update(bits, 8);
		// Writes the low 32 bits of each state word, low byte first, giving 16 bytes.
		encodeWords(digest, state, 16);
    }


    /**
     * Basic MD5 transformation on the current 512-->128 compression block.
     */
    private void transform(byte[] block) {
		long scrap;
		long a = state[0];
		long b = state[1];
		long c = state[2];
		long d = state[3];
		// x holds the block as sixteen 4-byte words, with the first byte lowest.
		long[] x = new long[16];
		// Fill block into X, being careful about little endian.
		for (int xi = 0, bi = 0; bi < 64; xi++, bi += 4) {
			byte low = block[bi];
			// Negative bytes are masked into 0 to 255 (for example, -1 becomes 255), so sign bits
			// do not spread into the rest of the word.
			long newX = (long) (low >= 0 ? low : (low & 0xFF));
			low = block[bi + 1];
			scrap = (low >= 0 ? (long) low : ((long) low & 0xFF));
			scrap = scrap << 8;
			newX |= scrap;
			low = block[bi + 2];
			scrap = (low >= 0 ? (long) low : ((long) low & 0xFF));
			scrap = scrap << 16;
			newX |= scrap;
			low = block[bi + 3];
			scrap = (low >= 0 ? (long) low : ((long) low & 0xFF));
			scrap = scrap << 24;
			newX |= scrap;
			x[xi] = newX;
		}
		// Perform Round 1.
		long af = roundF(a, b, c, d, x[0], (long) 7L, (long) 0xd76aa478L);
		long df = roundF(d, af, b, c, x[1], (long) 12L, (long) 0xe8c7b756L);
		long cf = roundF(c, df, af, b, x[2], (long) 17L, (long) 0x242070dbL);
		long bf = roundF(b, cf, df, af, x[3], (long) 22L, (long) 0xc1bdceeeL);
		af = roundF(af, bf, cf, df, x[4], (long) 7L, (long) 0xf57c0fafL);
		df = roundF(df, af, bf, cf, x[5], (long) 12L, (long) 0x4787c62aL);
		cf = roundF(cf, df, af, bf, x[6], (long) 17L, (long) 0xa8304613L);
		bf = roundF(bf, cf, df, af, x[7], (long) 22L, (long) 0xfd469501L);
		af = roundF(af, bf, cf, df, x[8], (long) 7L, (long) 0x698098d8L);
		df = roundF(df, af, bf, cf, x[9], (long) 12L, (long) 0x8b44f7afL);
		cf = roundF(cf, df, af, bf, x[10], (long) 17L, (long) 0xffff5bb1L);
		bf = roundF(bf, cf, df, af, x[11], (long) 22L, (long) 0x895cd7beL);
		af = roundF(af, bf, cf, df, x[12], (long) 7L, (long) 0x6b901122L);
		df = roundF(df, af, bf, cf, x[13], (long) 12L, (long) 0xfd987193L);
		cf = roundF(cf, df, af, bf, x[14], (long) 17L, (long) 0xa679438eL);
		bf = roundF(bf, cf, df, af, x[15], (long) 22L, (long) 0x49b40821L);
		// Perform Round 2.
		long ag = roundG(af, bf, cf, df, x[1], (long) 5L, (long) 0xf61e2562L);
		long dg = roundG(df, ag, bf, cf, x[6], (long) 9L, (long) 0xc040b340L);
		long cg = roundG(cf, dg, ag, bf, x[11], (long) 14L, (long) 0x265e5a51L);
		long bg = roundG(bf, cg, dg, ag, x[0], (long) 20L, (long) 0xe9b6c7aaL);
		ag = roundG(ag, bg, cg, dg, x[5], (long) 5L, (long) 0xd62f105dL);
		dg = roundG(dg, ag, bg, cg, x[10], (long) 9L, (long) 0x02441453L);
		cg = roundG(cg, dg, ag, bg, x[15], (long) 14L, (long) 0xd8a1e681L);
		bg = roundG(bg, cg, dg, ag, x[4], (long) 20L, (long) 0xe7d3fbc8L);
		ag = roundG(ag, bg, cg, dg, x[9], (long) 5L, (long) 0x21e1cde6L);
		dg = roundG(dg, ag, bg, cg, x[14], (long) 9L, (long) 0xc33707d6L);
		cg = roundG(cg, dg, ag, bg, x[3], (long) 14L, (long) 0xf4d50d87L);
		bg = roundG(bg, cg, dg, ag, x[8], (long) 20L, (long) 0x455a14edL);
		ag = roundG(ag, bg, cg, dg, x[13], (long) 5L, (long) 0xa9e3e905L);
		dg = roundG(dg, ag, bg, cg, x[2], (long) 9L, (long) 0xfcefa3f8L);
		cg = roundG(cg, dg, ag, bg, x[7], (long) 14L, (long) 0x676f02d9L);
		bg = roundG(bg, cg, dg, ag, x[12], (long) 20L, (long) 0x8d2a4c8aL);
		// Perform Round 3.
		long ah = roundH(ag, bg, cg, dg, x[5], (long) 4L, (long) 0xfffa3942L);
		long dh = roundH(dg, ah, bg, cg, x[8], (long) 11L, (long) 0x8771f681L);
		long ch = roundH(cg, dh, ah, bg, x[11], (long) 16L, (long) 0x6d9d6122L);
		long bh = roundH(bg, ch, dh, ah, x[14], (long) 23L, (long) 0xfde5380cL);
		ah = roundH(ah, bh, ch, dh, x[1], (long) 4L, (long) 0xa4beea44L);
		dh = roundH(dh, ah, bh, ch, x[4], (long) 11L, (long) 0x4bdecfa9L);
		ch = roundH(ch, dh, ah, bh, x[7], (long) 16L, (long) 0xf6bb4b60L);
		bh = roundH(bh, ch, dh, ah, x[10], (long) 23L, (long) 0xbebfbc70L);
		ah = roundH(ah, bh, ch, dh, x[13], (long) 4L, (long) 0x289b7ec6L);
		dh = roundH(dh, ah, bh, ch, x[0], (long) 11L, (long) 0xeaa127faL);
		ch = roundH(ch, dh, ah, bh, x[3], (long) 16L, (long) 0xd4ef3085L);
		bh = roundH(bh, ch, dh, ah, x[6], (long) 23L, (long) 0x04881d05L);
		ah = roundH(ah, bh, ch, dh, x[9], (long) 4L, (long) 0xd9d4d039L);
		dh = roundH(dh, ah, bh, ch, x[12], (long) 11L, (long) 0xe6db99e5L);
		ch = roundH(ch, dh, ah, bh, x[15], (long) 16L, (long) 0x1fa27cf8L);
		bh = roundH(bh, ch, dh, ah, x[2], (long) 23L, (long) 0xc4ac5665L);
		// Perform Round 4.
		long ai = roundI(ah, bh, ch, dh, x[0], (long) 6L, (long) 0xf4292244L);
		long di = roundI(dh, ai, bh, ch, x[7], (long) 10L, (long) 0x432aff97L);
		long ci = roundI(ch, di, ai, bh, x[14], (long) 15L, (long) 0xab9423a7L);
		long bi = roundI(bh, ci, di, ai, x[5], (long) 21L, (long) 0xfc93a039L);
		ai = roundI(ai, bi, ci, di, x[12], (long) 6L, (long) 0x655b59c3L);
		di = roundI(di, ai, bi, ci, x[3], (long) 10L, (long) 0x8f0ccc92L);
		ci = roundI(ci, di, ai, bi, x[10], (long) 15L, (long) 0xffeff47dL);
		bi = roundI(bi, ci, di, ai, x[1], (long) 21L, (long) 0x85845dd1L);
		ai = roundI(ai, bi, ci, di, x[8], (long) 6L, (long) 0x6fa87e4fL);
		di = roundI(di, ai, bi, ci, x[15], (long) 10L, (long) 0xfe2ce6e0L);
		ci = roundI(ci, di, ai, bi, x[6], (long) 15L, (long) 0xa3014314L);
		bi = roundI(bi, ci, di, ai, x[13], (long) 21L, (long) 0x4e0811a1L);
		ai = roundI(ai, bi, ci, di, x[4], (long) 6L, (long) 0xf7537e82L);
		di = roundI(di, ai, bi, ci, x[11], (long) 10L, (long) 0xbd3af235L);
		ci = roundI(ci, di, ai, bi, x[2], (long) 15L, (long) 0x2ad7d2bbL);
		bi = roundI(bi, ci, di, ai, x[9], (long) 21L, (long) 0xeb86d391L);
		// Adds this block's result into the running state; any bits above 32 are ignored when the
		// state is encoded.
		state[0] += ai;
		state[1] += bi;
		state[2] += ci;
		state[3] += di;
    }


    /**
    * Encodes little endian words into 8-bit bytes.
    *@param output Output byte array.
    *@param in Input long array.
    *@param len Byte length. A multiple of 4.
    */
    private static void encodeWords(byte[] output, long[] in, int len) {
		int i = 0;
		for (int j = 0; j < len; i++, j += 4) {
			// Only the low 32 bits of each long are written.
			output[j] = (byte) (in[i] & 0xFFL);
			output[j + 1] = (byte) ((in[i] >>> 8) & 0xFFL);
			output[j + 2] = (byte) ((in[i] >>> 16) & 0xFFL);
			output[j + 3] = (byte) ((in[i] >>> 24) & 0xFFL);
		}
    }
    
    private static String toHex(byte bt)
    {
    	char [] hexDigits = {'0','1','2','3','4','5','6','7',
				 '8','9','A','B','C','D','E','F'};
    	
    	// bt is sign-extended to int before the shift, so the mask matters: for bt = -1, -1 >>> 4
    	// is 0x0FFFFFFF, and & 0xF gives 15, which is 'F'.
    	char [] result = { hexDigits[(bt>>>4)&0xF], hexDigits[bt&0x0f] };
    	return new String(result);
	
    }
    

}
