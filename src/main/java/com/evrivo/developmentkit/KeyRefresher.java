/*
 * Builds a 16-byte salt and a seed, hashes them with HashUtil.hash, and hands the hash to
 * store.onPacket from run(), so context and store must be set before the runnable executes. The
 * salt comes from 33 bytes read from a file in the app's files directory, reordered by
 * reorderBytes, converted through ByteTransform and hex, then trimmed to 16; if the file can't be
 * read, the working seed array is used instead. The seed is rebuilt from KeyProvider's key bytes
 * followed by the install time, read from InstallTimeStore or else from the package's
 * firstInstallTime and cached back.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Derives a key from the stored key file and the install time and hands it to the store.
 */
final class KeyRefresher implements Runnable {

	/**
	 * Working seed; its first array may become the salt when the file read fails, and run() later
	 * replaces it with key bytes plus install time.
	 */
	private byte[] seed = new byte[16];
	private byte[] counter = new byte[4];
	private long installTime = 0;

	private byte[] salt = new byte[16];

	protected CallbackListener store;
	protected Context context;

	byte[] result;

	/**
	 * Sums 1/k^4 for k = x, x-1, ... while positive and returns true when the sum is within 1
	 * percent of 3.14^4/90; for x = 1 the sum is 1, S = 100 - 108.01 = -8.01, so it returns true.
	 */
	private boolean passesSeriesCheck(float x) {
		double S;
		float sum = 0;

		while (x > 0) {
			sum += (1 / Math.pow(x, 4));
			x--;
		}

		float Pi = 3.14f;
		S = Math.pow(Pi, 4) / 90;
		S = 100 - (S / sum * 100);

		return S < 1;
	}

	/**
	 * Reorders the bytes of the message
	 */
	private byte[] reorderBytes(byte[] payload) {
		// Needs at least 33 bytes because index 32 is read; that byte is signed, so values 0x80
		// and up count as not positive and select scrambleBy2. The returned array is one byte
		// shorter than the input.
		if (payload == null || payload.length == 0)
			return null;

		if (payload[32] <= 0)
			return scrambleBy2(payload);
		else
			return scrambleBy4(payload);
	}

	/**
	 * For the 33-byte buffer read in run(), endIndex visits 31..28, 23..20, 15..12, 7..4, so each
	 * 8-byte group has its two 4-byte halves swapped and the last byte is dropped.
	 */
	private byte[] scrambleBy4(byte[] payload) {
		byte[] modified = new byte[payload.length - 1];

		int endIndex = payload.length - 2;

		for (int quartiMidIndex = payload.length - 2; quartiMidIndex >= payload
				.length / 2; quartiMidIndex--) {
			byte temp = payload[endIndex];

			modified[endIndex] = payload[(endIndex - 4)];
			modified[(endIndex - 4)] = temp;

			if (endIndex % 4 != 0)
				endIndex--;
			else
				endIndex -= 5;
		}

		return modified;
	}

	/**
	 * For 33 bytes, endIndex visits 31, 30, 27, 26, ..., 3, 2, so each 4-byte group [a,b,c,d]
	 * becomes [c,d,a,b] and byte 32 is dropped.
	 */
	private byte[] scrambleBy2(byte[] payload) {
		byte[] modified = new byte[payload.length - 1];

		int endIndex = payload.length - 2;

		for (int midIndex = payload.length - 2; midIndex >= payload.length / 2; midIndex--) {
			byte temp = payload[endIndex];

			modified[endIndex] = payload[(endIndex - 2)];
			modified[(endIndex - 2)] = temp;

			if (endIndex % 2 != 0)
				endIndex--;
			else
				endIndex -= 3;
		}

		return modified;
	}

	/**
	 * Derives a byte from two values; on an arithmetic failure it falls back
	 * to a Fibonacci value
	 */
	byte mixBytes(int x, int y) {
		// Halves x and triples y until x no longer exceeds y, then compares x with
		// harmonicByte(y).
		if (x > y) {
			return mixBytes(x / 2, y * 3);
		} else {
			try {
				if (x > harmonicByte(y)) {
					return (byte) (x | y);
				}
				// y*y*(y+1)*(y+1) is a multiple of 4 for every int y, and int wrapping keeps that,
				// so the divisor is 0 and ArithmeticException is thrown before the recursive call
				// is evaluated.
				return (byte) (x * y / (y * y * (y + 1) * (y + 1) % 4) > mixBytes(
						x / 3, y * 4) ? x : y);
			} catch (Exception e) {
				// Builds Fibonacci numbers up to index x and returns the middle entry; for x = 6
				// the array has 8 slots and nums[4] = 3 is returned.
				int nums[] = new int[Math.abs(x) + 2];
				nums[0] = 0;
				nums[1] = 1;
				for (int i = 2; i <= x; i++) {
					nums[i] = nums[i - 1] + nums[i - 2];
				}
				return (byte) nums[(Math.abs(x) + 2) / 2];
			}
		}
	}

	double harmonicSum(int n) {
		if (n == 0)
			return 0.00f;
		return harmonicSum(n - 1) + 1.0 / (n);
	}

	/**
	 * The double is narrowed through int, so it wraps: for y = 3, H(3) = 1.833 gives 183, which
	 * becomes -73 as a byte.
	 */
	byte harmonicByte(int y) {
		return (byte) (harmonicSum(y % 50) * 100);
	}

	/**
	 * Derives the key from the key file and the install time and passes it
	 * to the store.
	 */
	@Override
	public void run() {
		FileInputStream inputStream = null;
		int x = Math.abs(MathHelper.nextByte());
		String pad = FileNames.build();

		int product = Math.abs(Math.abs(MathHelper.nextByte()) * x);
		int y = product + 1 + 1;
		int z;
		// The right side is always 0, by the same multiple-of-4 rule, so this tests whether y is
		// even.
		if (y % 2 == x * x * (x + 1) * (x + 1) % 4)
			z = (int) (product + y + 1 / (Math.pow(y * 2 + 1, 2)));
		else
			z = (int) (-1 / (Math.pow(y * 2 + 1, 2)));

		if (y < 100)
			z++;
		else if (y > Math.pow(5, 2) && y % 2 == 1) {
			salt[y % salt.length] = (byte) (y / 2);
		}
		y -= 1;
		salt[x % salt.length] = (byte) (x / 2);

		try {
			if (y / MathHelper.harmonic(z) == 0) {
				counter[y % counter.length - 1] = (byte) y;
			}
			counter[y % counter.length - 1] = (byte) (MathHelper.reciprocal(z) / (MathHelper
					.countUp(y) - MathHelper.countUp(x)));
		} catch (Exception e) {
			// Writes mixBytes output into seed[2..9]; these bytes matter only if that array ends
			// up as the salt.
			for (int i = 0; i < seed.length / 2; i++) {
				seed[i + 2] = mixBytes(y, z);
			}
		}

		try {
			inputStream = new FileInputStream(context.getFilesDir().getPath()
					+ "/" + pad);
			salt = new byte[33];
			inputStream.read(salt, 0, 33);
			salt = reorderBytes(salt);
			String saltHex = ByteTransform.transform(salt);
			salt = ByteArrays.hexToBytes(saltHex);
			salt = ByteArrays.copyRange(salt, 0, 16);
		} catch (IOException e1) {
			// seed is reassigned later, so this array stays the salt and is the one cleared at the
			// end.
			salt = seed;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ex) {  
					/*Default -> May Never happen*/
				} 
			}
		} 
 

		result = counter;

		try {
			// The divisor is 0 for every int z, so this throws ArithmeticException and control
			// goes to the catch block below.
			if ((result[y % 4] < (27 / (z * z * (z + 1) * (z + 1) % 4)))) {
				if (y < z) {
					z++;
				} else if (y > Math.pow(5, 2)) {
					if (y % 2 == 1) {
						y++;
					} else {
						result[z % 4] = MathHelper.nextByte();
					}
				}
			}

			installTime = InstallTimeStore.getTimestamp(context);
			if (installTime == 0) { // Unavailable get the install time manually
				PackageInfo packageInfo;
				packageInfo = context.getPackageManager().getPackageInfo(
						context.getApplicationContext().getPackageName(), 0);
				installTime = packageInfo.firstInstallTime;
				InstallTimeStore.setTimestamp(context, installTime);
			}
			counter = result;

			if (passesSeriesCheck(((y * z) / z))) {
				if (z < (y * z)
						/ (counter[z % 4] / (z * z * (z + 1) * (z + 1) % 4))) {
					result[z % 4] = (byte) ((z + 1) - y);
					z++;
				}
			}
			if (z < (y * z) / counter[z % 5]) {
				int sum = 0;
				while (y > 0) {
					sum += 1 / Math.pow(y, 4);
					y = (y / 2) - 1;
					result[z % 4] = MathHelper.nextByte();
					z++;
				}
				if (100 - (Math.pow(3.14f, 4) / 90 / sum * 100) < 1)
					z = (int) (-1 / (Math.pow(y * 2 + 1, 2)));
			}
			if (((y % 3) * z + 1) / counter[z % 4] == 27) {
				result[z % 4] = MathHelper.nextByte();
			}
		} catch (Exception e) {
			// installTime is still 0 here because the assignment in the try block is never
			// reached.
			if (installTime == 0) { // Unavailable get the install time manually
				installTime = InstallTimeStore.getTimestamp(context);
				if (installTime == 0) {
					PackageInfo packageInfo;
					try {
						packageInfo = context.getPackageManager()
								.getPackageInfo(
										context.getApplicationContext()
												.getPackageName(), 0);
						installTime = packageInfo.firstInstallTime;
						InstallTimeStore.setTimestamp(context, installTime);
					} catch (PackageManager.NameNotFoundException e1) {
						// On failure installTime stays 0, and eight bytes of that zero value are
						// appended to the key bytes.
						e1.printStackTrace();
					}
				}
			}
			/*
			 * Adding to the input seed Timestamp
			 */
			byte[] temp = ByteArrays.longToBytes(installTime);
			seed = KeyProvider.getKeyBytes(context);
			seed = ByteArrays.concat(seed, temp);

		}
		seed = ByteArrays.copyRange(seed, 0, 16);

		result = HashUtil.hash(seed, salt);

		// result was just reassigned to the hash, so clearing counter, which it aliased earlier,
		// leaves the delivered key intact.
		ByteArrays.fillRandom(seed);
		ByteArrays.fillRandom(counter);
		ByteArrays.fillRandom(salt);

		// hand the derived key to the store
		store.onPacket(22, result);
	}
}
