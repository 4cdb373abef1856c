/*
 * Models one stored card whose id, conf name, name, data, options and site code are hex-style
 * strings, plus server metadata and an optional comma-separated visitor time spec. The first hex
 * pair of options is read as flag bits: bit 0 decides whether data is kept in plain form or
 * encrypted through HashUtil with a key that computeKey derives from the key provider's bytes and
 * the card id. Because of this, options must be set before setData, and the id should be final
 * before data is stored or read. A second pair of encrypted slots, encConfName and encName, is
 * filled through setEncryptedField, which records the slot in fieldMode. Static factories build
 * CSN and CSN-plus cards from string constants built at class load.
 */
package com.evrivo.developmentkit;

import android.content.ContentValues;
import android.content.Context;

import java.util.Objects;

// virtual stored card (VCARD)
public
class Vcard
{
	// vcard types
	public static final int TYPE_DEFAULT    = 0; // N/A
	public static final int TYPE_CSN        = 1; // CSN
	public static final int TYPE_CSN_PLUS   = 2; // CSN+
	public static final int TYPE_ONLINE     = 3; // Online/Visitor

	/**
	 * The static strings are built once, when the class loads, by character-table lookups, and
	 * they feed createVcard and createCsnPlus.
	 */
	static final String siteCodeValue = Vcard.generateCsnPlusOptions();

	private static final String nameValue = Vcard.generateConfNameCode().toUpperCase();
	static final String confNameValue = Vcard.generateSiteCode().toUpperCase();;

	/**
	 * This is declared after confNameValue because static initializers run in textual order;
	 * placed earlier, it would read confNameValue while that is still null.
	 */
	private static final String confNameHash = ByteStrings.fromEncodedText(Vcard.confNameValue).toUpperCase();

	/**
	 * defaultOptions is two characters long, so cards that use it read 0 from secondOptionByte.
	 */
	static final String defaultOptions = Vcard.generateOptions();
	static final String csnPlusOptions = Vcard.generateCsnOptions();

  /**
   * Prepended to the salted-hash verification in createVcard to form the card data.
   */
  private static final String dataPrefix = Vcard.generateNameCode();


	/**
	 * Starts at 1 for every constructor and is carried over by the copy constructor.
	 */
	public int index = 1;

	// private fields
  private String id = "";
  private String confName = "";
  private String name = "";
  private String data = "";
  private String options = "";
  private String siteCode = "";
  private String encConfName = "";
  private String encName = "";

	/**
	 * Records which encrypted slot setEncryptedField last wrote: 0 for conf name, 1 for name, 2
	 * for both; the constructors start it at 0xFFFFFFFF, which is -1 as an int.
	 */
	int fieldMode;

	private int type;

	private String uuid;
	private String originatingServer;

	private int status;
	private int remotesPosition;
	private int isTransferable;

	private String visitorTimeSpec;
	private int state;

	/**
	 * Lazy results of ByteStrings.fromEncodedText; the matching setter resets them to null so the
	 * next read recomputes.
	 */
	private String asciiConfNameCache, asciiNameCache;



	// options (two bytes)
	private byte firstOptionByte() {
		// Any parse failure, such as options shorter than two characters or non-hex text, leaves
		// 0. Every display flag then reads false and isPidBCDEncoded reads true. Example: "A5"
		// parses to 165, which casts to the byte -91.
		byte value = 0x00;
		try {
			value = (byte) Integer.parseInt(options.substring(0,2), 16);
		} catch (Exception e) {}
		return value;
	}

	private byte secondOptionByte() {
		byte value = 0x00;
		// Needs at least four characters, otherwise 0 is returned. Unlike firstOptionByte there is
		// no catch, so non-hex characters at positions 2 and 3 throw NumberFormatException.
		if (options.length() > 3) {
			value = (byte) Integer.parseInt(options.substring(2, 4), 16);
		}

		return value;
	}

	public boolean canDisplayButtonLeft1()  { return ByteArrays.testBit(firstOptionByte(), 3); }
	public boolean canDisplayButtonLeft2()  { return ByteArrays.testBit(firstOptionByte(), 5); }
	public boolean canDisplayButtonRight1() { return ByteArrays.testBit(firstOptionByte(), 4); }
	public boolean canDisplayButtonRight2() { return ByteArrays.testBit(firstOptionByte(), 6); }

	public boolean canDisplayConfName()    { return ByteArrays.testBit(firstOptionByte(), 2); }
	public boolean canDisplaySiteCode()    { return ByteArrays.testBit(firstOptionByte(), 1); }
	public boolean canDisplayVcardData()   { return ByteArrays.testBit(firstOptionByte(), 0); }

	/**
	 * Inverted test: the flag is true when bit 7 is clear, including when options can't be parsed.
	 */
	public boolean isPidBCDEncoded() { return ! ByteArrays.testBit(firstOptionByte(), 7); }

	// Additional options bytes
	public boolean isProtocol3i()                  { return ByteArrays.testBit(secondOptionByte(),0); }
	public boolean isScreenUnlockRequiredToAuth()  { return ByteArrays.testBit(secondOptionByte(),1); }
	public boolean isVcardNotDeletable()           { return ByteArrays.testBit(secondOptionByte(),2); }


	// data vcard type
	public boolean isCSN()          { return type == TYPE_CSN; }
	public boolean isCSNplus()      { return type == TYPE_CSN_PLUS; }
	public boolean isTransferable() { return isTransferable == 1; }
	/**
	 * Depends only on the time spec, not on type; the visitor constructor stores "" here, so a new
	 * visitor card reads false until setVisitorTimeSpec gives it a value.
	 */
	public boolean isVisitor() {
		return getVisitorTimeSpec() != null && !getVisitorTimeSpec().isEmpty();
	}

	public String getConfName() { return confName; }

	/**
	 * A null or empty confName returns "" without filling the cache, so it is checked again on the
	 * next call.
	 */
	public String getConfNameASCII() {
		if (asciiConfNameCache != null) {
			return asciiConfNameCache;
		}
		if (confName != null && confName.length() > 0) {
			asciiConfNameCache = ByteStrings.fromEncodedText(confName);
			return asciiConfNameCache;
		}
		return "";
	}

	/**
	 * A null or empty value is returned unchanged. When bit 0 of the options is set, data is
	 * stored in plain form; otherwise it is decrypted with a key derived from the current id, so
	 * the id must match the one in place when setData ran.
	 */
	public String getData() {
		if ((data == null) || (data.length() == 0)) {
			return data;
		}

		if (canDisplayVcardData()) {
			return data;
		}

		String key = computeKey();
		return HashUtil.decryptText(key, data);
	}

	/**
	 * The first four hex characters give a length in bytes, and the method returns the 2*length
	 * characters that follow. Example: "0003AABBCCDD" gives length 3 and returns "AABBCC". Data of
	 * four characters or fewer gives "", and a length that runs past the end gives "0000".
	 */
	public String getDataBytesOnly() {
		String vcardData = getData();
		String extractedData = "";

		if (vcardData == null || vcardData.length() <= 4)
			return "";

		try {
			String lenNo_ = vcardData.substring(0, 4);
			int lenNo = ByteArrays.parseHexSafe(lenNo_);	// one unit = one byte
			extractedData = vcardData.substring(4, lenNo * 2 + 4);
		} catch (Exception e) {
			e.printStackTrace();
			extractedData = "0000";
		}

		return extractedData;
	}

	public String getId() { return id; }
	public int getIndex() { return index; }

	public int getIsTransferable() { return isTransferable; }

	public String getName() { return name; }

	public String getNameASCII() {
		if (asciiNameCache != null) {
			return asciiNameCache;
		}
		if (name != null && name.length() > 0) {
			asciiNameCache = ByteStrings.fromEncodedText(name);
			return asciiNameCache;
		}
		return "";
	}

	public String getOptions() { return options; }
	public String getOriginatingServer() { return originatingServer; }
	public int getRemotesPosition() { return remotesPosition; }
	public String getSiteCode() { return siteCode; }
	public int getState() { return state; }
	public int getStatus() { return status; }
	public int getType() { return type; }
	public String getUUID() { return uuid; }
	/**
	 * Requires a non-null spec with at least three comma-separated fields and returns the third;
	 * field 0 is used separately as the time reference.
	 */
	public String getVisitorTime() {
		String timeSpecStr = getVisitorTimeSpec();
		if (timeSpecStr != null) {
			String[] contents = timeSpecStr.split(",");
			String startTime = contents[2];
			return startTime;
		}
		return null;
	}

	private String timeReference() {
		String timeSpecStr = getVisitorTimeSpec();
		if (timeSpecStr != null) {
			String[] contents = timeSpecStr.split(",");
			return contents[0];
		}
		return null;
	}

	/**
	 * A null value is ignored; any other value is encrypted with the card key before it goes into
	 * the slot chosen by newFieldMode.
	 */
	void setEncrypted(int newFieldMode, String value) {
		if (value == null) {
			return;
		}
		setEncryptedField(newFieldMode, value, true);
	}

	void setVisitorTimeSpec(String timeSpec) { this.visitorTimeSpec = timeSpec; }

	void setUuid(String uuid) { this.uuid = uuid; }

	// decrypted, ready-to-display strings
	String decryptedConfName() {
		if (encConfName == null || encConfName.length() == 0) {
			return encConfName;
		}

		String key = computeKey();

		return HashUtil.decryptText(key, encConfName);
	}

	String decryptedName() {
		if (encName == null || encName.length() == 0) {
			return encName;
		}

		String key = computeKey();

		return HashUtil.decryptText(key, encName);
	}

	/**
	 * With false, the stored encrypted form is returned without deriving a key; the copy
	 * constructor relies on this.
	 */
	String confNameOrEncrypted(boolean decrypted) {
		if (decrypted) {
			return decryptedConfName();
		}
		return encConfName;
	}

	String nameOrEncrypted(boolean decrypted) {
		if (decrypted) {
			return decryptedName();
		}
		return encName;
	}

	/**
	 * Converts the possibly decrypted hex data to bytes; empty or null data yields 16 zero bytes
	 * instead.
	 */
	byte[] getDataBytes() {
		String vcardData = getData();

		if (vcardData != null && vcardData.length() > 0) {
			return ByteArrays.hexToBytes(vcardData);
		}

		return new byte[16];
	}

	String getVisitorTimeSpec() {
		return visitorTimeSpec;
	}

	/**
	 * Returns -1 when there is no time spec. Both strings are brought to the same suffix form
	 * before ByteArrays.timeDifference compares them. Example: a 29-character now string is cut to
	 * 23 characters and given "+0000", giving 28 characters; a 19-character reference plus
	 * ".000+0000" also gives 28.
	 */
	public long getTimeToBegin(String refNowStr) {
		String timeSpecStr = getVisitorTimeSpec();

		if (timeSpecStr == null || timeSpecStr.equals("")) {
			return -1;
		}

		int REF_LENGTH = 23;

		// longer references are cut and given a UTC offset
		if (refNowStr.length() > REF_LENGTH) {
			refNowStr = refNowStr.substring(0, REF_LENGTH) + "+0000";
		}

		String timeReference = timeReference();
		timeReference = timeReference + ".000+0000"; // complete the specifier

		return ByteArrays.timeDifference(refNowStr,timeReference);
	}

	/**
	 * Compares the strings lexically against field 0 of the time spec, so the order is only
	 * meaningful when refStr uses the same fixed-width layout as the reference.
	 */
	boolean isBeforeTime(String refStr) {
		String timeSpecStr = getVisitorTimeSpec();

		if (timeSpecStr == null || timeSpecStr.equals("")) {
			return false;
		}

		String timeReference = timeReference();
		Objects.requireNonNull(timeReference);
		return (refStr.compareTo(timeReference) < 0);
	}

	/**
	 * Each non-null, non-empty secret string is handed to ByteArrays.randomizeString; null and
	 * empty fields are skipped.
	 */
	void clearSecrets() {
		if (id != null && id.length() > 0) {
			ByteArrays.randomizeString(id);
		}
		if (confName != null && confName.length() > 0) {
			ByteArrays.randomizeString(confName);
		}
		if (name != null && name.length() > 0) {
			ByteArrays.randomizeString(name);
		}
		if (data != null && data.length() > 0) {
			ByteArrays.randomizeString(data);
		}
		if (siteCode != null && siteCode.length() > 0) {
			ByteArrays.randomizeString(siteCode);
		}
		if (encConfName != null && encConfName.length() > 0) {
			ByteArrays.randomizeString(encConfName);
		}
		if (encName != null && encName.length() > 0) {
			ByteArrays.randomizeString(encName);
		}

	}

	/**
	 * The cache is cleared so that getConfNameASCII does not return a value derived from the old
	 * name.
	 */
	public void setConfName(String confName) {
		asciiConfNameCache = null;
		this.confName = confName;
	}

	void setConfNameFromBytes(byte[] bytes) {
		setConfName(ByteArrays.bytesToHex(bytes,false));
	}

	public void setId(String id) { this.id = id; }

	public void setIndex(int index) {
		this.index = index;
	}

	public void setIsTransferable(int transferable) { isTransferable = transferable; }

	public void setName(String name) {
		asciiNameCache = null;
		this.name = name;
	}

	public void setOptions(String options) { this.options = options; }
	public void setOriginatingServer(String originatingServer) {
		this.originatingServer = originatingServer;
	}
	public void setRemotesPosition(int remotesPosition) {
		this.remotesPosition = remotesPosition;
	}
	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setType(int type) { this.type = type; }

	String toDebugString() {
		return getId() + getConfName() + getName() + getData() + getOptions() + getSiteCode() + decryptedConfName() + decryptedName() + getUUID() + getOriginatingServer() + getType() + getStatus() + getRemotesPosition() + getIsTransferable() + getVisitorTimeSpec();
	}

	/**
	 * Encryption is optional so that createVcard can store plain values. Mode 2 writes the same
	 * value to both slots. Any other mode returns before fieldMode changes, so an unknown mode
	 * leaves both slots and fieldMode as they were.
	 */
	private void setEncryptedField(int mode, String value, boolean encrypt) {
		if (encrypt) {
			String key = computeKey();
			value = HashUtil.encryptText(key, value);
		}

		switch (mode) {
			case 0x00:
				encConfName = value;
				break;
			case 0x01:
				encName = value;
				break;
			case 0x02:
				encConfName = encName = value;
				break;
			default:
				return;
		}

		fieldMode = mode;
	}

	/**
	 * Takes the first 14 bytes as hex, converts them with fromEncodedText and uppercases the
	 * result, then matches it against confNameHash, which was built the same way from
	 * confNameValue.
	 */
	static boolean verifyHash(byte[] bytes) {
		String hex = hashKey(bytes);
		String hash = ByteStrings.fromEncodedText(hex);
		hash = hash.toUpperCase();

		return hash.equals(Vcard.confNameHash);
	}

	private static String hashKey(byte[] confNameBytes) {
		// Holds the two bounds passed to copyRange: start 0 and 14.
		byte[] HASH_KEY_LEN = new byte[]{0, 14};
		return ByteArrays.bytesToHex(ByteArrays.copyRange(confNameBytes, HASH_KEY_LEN[0], HASH_KEY_LEN[1]), false);
	}

	// instantiate the card
	public Vcard() {
		fieldMode = 0xFFFFFFFF;
		type = TYPE_DEFAULT;
		isTransferable = 0;

		asciiConfNameCache = null;
		asciiNameCache = null;
  }

	/**
	 * Unlike the no-argument constructor, this one stores empty strings rather than nulls,
	 * remotesPosition 2 and state 1. The visitor flag only chooses TYPE_ONLINE with status 0;
	 * isVisitor still reads false until a time spec is set.
	 */
	public Vcard(boolean isVisitor) {
		this.uuid = "";
		this.originatingServer = "";
		this.remotesPosition = 2;
		this.isTransferable = 0;
		this.fieldMode = 0xFFFFFFFF;

		if (isVisitor) {
			this.type = Vcard.TYPE_ONLINE;
			this.status = 0;
		} else {
			this.type = Vcard.TYPE_DEFAULT;
		}

    this.visitorTimeSpec = "";
		this.state = 1;

		asciiConfNameCache = null;
		asciiNameCache = null;
	}

  /**
   * Data is copied in its stored form, and the id is copied too, so the copy derives the same key
   * and decrypts it the same way. The encrypted slots are copied only when allFields is set;
   * otherwise they stay "" while fieldMode is still copied. The ASCII caches are rebuilt lazily.
   */
  public Vcard(Vcard otherCard, boolean allFields) {
    this();
    
    this.id = otherCard.getId();
    this.confName = otherCard.getConfName();
    this.name = otherCard.getName();
    this.data = otherCard.rawData(false);
    this.options = otherCard.getOptions();
    this.siteCode = otherCard.getSiteCode();
    this.fieldMode = otherCard.fieldMode;

    this.index = otherCard.getIndex();
    this.type = otherCard.getType();
    this.uuid = otherCard.getUUID();
    this.originatingServer = otherCard.getOriginatingServer();

    this.status = otherCard.getStatus();
    this.remotesPosition = otherCard.getRemotesPosition();
    this.isTransferable = otherCard.getIsTransferable();

    this.visitorTimeSpec = otherCard.getVisitorTimeSpec();
    this.state = otherCard.getState();

    if (allFields) {
      this.encConfName = otherCard.confNameOrEncrypted(false);
      this.encName = otherCard.nameOrEncrypted(false);
    }

  }

	/**
	 * With true, the data is returned in decrypted form through getData; with false, the stored
	 * form is returned unchanged.
	 */
	private String rawData(boolean overrideCachedEncryption) {
		if (overrideCachedEncryption) {
			// decrypt
			return getData();
		}
		return data;
	}

	/**
	 * Ignored while options is null or empty, because the flag that decides plain versus encrypted
	 * storage comes from options; setOptions must therefore run first.
	 */
	public void setData(String data) {
    if (options == null || options.length() == 0) {
			return; // do nothing
		}

		if (canDisplayVcardData()) {
			// not encrypted, directly set
			this.data = data;
			return;
		}

		String key = computeKey();
		String encData = HashUtil.encryptText(key, data);
		this.data = encData;
  }

	/**
	 * No key is cached: every call builds a provider from ArcBlue.config.keySource and clones its
	 * key before wipeBuffer, so the wipe does not clear the copy being used. The hex of those
	 * bytes, followed by the id, is then digested, so two cards with different ids get different
	 * keys.
	 */
	private String computeKey() {
		RootCheckKeyProvider provider = new RootCheckKeyProvider(ArcBlue.config.keySource);

		// the key is derived from the provider's bytes and the vcard id
		byte[] tmpKey = provider.getKey(false).clone();
		provider.wipeBuffer();

		String deviceId = ByteArrays.bytesToHex(tmpKey, false);
		String salt = deviceId + this.getId();
		salt = HashUtil.digest(salt);

		return salt;
	}


	/**
	 * Fills each card column with random hex from randomHexString.
	 */
	protected static
  ContentValues random()
  {
    ContentValues values = new ContentValues();
    values.put(CardStore.confNameColumn, ByteArrays.randomHexString(14));
    values.put(CardStore.nameColumn,     ByteArrays.randomHexString(14));
    values.put(CardStore.dataColumn,     ByteArrays.randomHexString(48));
    values.put(CardStore.optionsColumn,  ByteArrays.randomHexString(1));
    values.put(CardStore.siteCodeColumn, ByteArrays.randomHexString(2));
    values.put(CardStore.statusColumn, ByteArrays.randomHexString(1));

	values.put(CardStore.uuidColumn, ByteArrays.randomHexString(16));
	values.put(CardStore.originatingServerColumn, ByteArrays.randomHexString(16));
	values.put(CardStore.keyColumn, ByteArrays.randomHexString(16));
	values.put(CardStore.secondKeyColumn, ByteArrays.randomHexString(16));
	values.put(CardStore.typeColumn, ByteArrays.randomHexString(1));

    return values;
  }

  /**
   * Builds a 28-character string by looking up 28 computed indices in the character table. Each
   * index is an offset plus ByteArrays.alwaysFour of a constant times a multiplier, and only the
   * first 28 of the 100 array slots are used. The result feeds confNameValue.
   */
  private static String generateSiteCode() {
    int b[] = new int[100];
    char[] table = ByteArrays.buildCharTable();

    b[0] = 2 + ByteArrays.alwaysFour(17) * 15;
    b[1] = 1 + ByteArrays.alwaysFour(135) * 15;
    b[2] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[3] = -1 + ByteArrays.alwaysFour(26) * 8;
    b[4] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[5] = 2 + ByteArrays.alwaysFour(140) * 7;
    b[6] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[7] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[8] = 0 + ByteArrays.alwaysFour(70) * 15;
    b[9] = 2 + ByteArrays.alwaysFour(15) * 14;
    b[10] = 2 + ByteArrays.alwaysFour(17) * 15;
    b[11] = 1 + ByteArrays.alwaysFour(100) * 7;
    b[12] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[13] = -1 + ByteArrays.alwaysFour(26) * 8;
    b[14] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[15] = 0 + ByteArrays.alwaysFour(70) * 15;
    b[16] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[17] = 3 + ByteArrays.alwaysFour(72) * 16;
    b[18] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[19] = 0 + ByteArrays.alwaysFour(100) * 7;
    b[20] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[21] = 3 + ByteArrays.alwaysFour(51) * 15;
    b[22] = 0 + ByteArrays.alwaysFour(70) * 15;
    b[23] = 2 + ByteArrays.alwaysFour(15) * 14;
    b[24] = 2 + ByteArrays.alwaysFour(17) * 15;
    b[25] = 3 + ByteArrays.alwaysFour(72) * 16;
    b[26] = 2 + ByteArrays.alwaysFour(17) * 15;
    b[27] = 2 + ByteArrays.alwaysFour(17) * 15;

    StringBuilder arr = new StringBuilder(100);
    for (int i = 0; i < 28; i++) {
      arr.append(table[b[i]]);
    }

    return arr.toString();
  }

  /**
   * Same lookup scheme for 4 characters; the result feeds dataPrefix.
   */
  private static String generateNameCode() {
    int a[] = new int[100];
    char[] charTable = ByteArrays.buildCharTable();

    a[0] = 2 + ByteArrays.alwaysFour(15) * 14;
    a[1] = 2 + ByteArrays.alwaysFour(15) * 14;
    a[2] = 2 + ByteArrays.alwaysFour(15) * 14;
    a[3] = 2 + ByteArrays.alwaysFour(17) * 15;

    StringBuilder arr = new StringBuilder(100);
    for (int i = 0; i < 4 ; i++) {
      arr.append(charTable[a[i]]);
    }

    return arr.toString();
  }




	/**
	 * Same lookup scheme for 28 characters; the result is uppercased into nameValue.
	 */
	private static String generateConfNameCode() {
    int b[] = new int[100];
    char[] charTable = ByteArrays.buildCharTable();

    b[0] = 3 + ByteArrays.alwaysFour(51) * 15;
    b[1] = 1 + ByteArrays.alwaysFour(135) * 15;
    b[2] = 3 + ByteArrays.alwaysFour(51) * 15;
    b[3] = 2 + ByteArrays.alwaysFour(17) * 15;
    b[4] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[5] = 3 + ByteArrays.alwaysFour(72) * 16;
    b[6] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[7] = 2 + ByteArrays.alwaysFour(17) * 15;
    b[8] = 0 + ByteArrays.alwaysFour(70) * 15;
    b[9] = 2 + ByteArrays.alwaysFour(15) * 14;
    b[10] = 2 + ByteArrays.alwaysFour(17) * 15;
    b[11] = 1 + ByteArrays.alwaysFour(100) * 7;
    b[12] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[13] = -1 + ByteArrays.alwaysFour(26) * 8;
    b[14] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[15] = 0 + ByteArrays.alwaysFour(70) * 15;
    b[16] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[17] = 3 + ByteArrays.alwaysFour(72) * 16;
    b[18] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[19] = 0 + ByteArrays.alwaysFour(100) * 7;
    b[20] = 0 + ByteArrays.alwaysFour(55) * 16;
    b[21] = 3 + ByteArrays.alwaysFour(51) * 15;
    b[22] = 0 + ByteArrays.alwaysFour(70) * 15;
    b[23] = 2 + ByteArrays.alwaysFour(15) * 14;
    b[24] = 2 + ByteArrays.alwaysFour(17) * 15;
    b[25] = 3 + ByteArrays.alwaysFour(72) * 16;
    b[26] = 2 + ByteArrays.alwaysFour(17) * 15;
    b[27] = 2 + ByteArrays.alwaysFour(17) * 15;

    StringBuilder arr = new StringBuilder(100);
    for (int i = 0; i < 28; i++ ) {
      arr.append(charTable[b[i]]);
    }

    return arr.toString();
  }

  /**
   * Same lookup scheme for 2 characters; the result feeds csnPlusOptions.
   */
  private static String generateCsnOptions() {
    int c[] = new int[100];
    char[] table = ByteArrays.buildCharTable();

    c[0] = 2 + ByteArrays.alwaysFour(72) * 16;
    c[1] = 3 + ByteArrays.alwaysFour(35) * 14;

    StringBuilder arr = new StringBuilder(100);
    for (int i = 0; i < 2 ; i++ ) {
      arr.append(table[c[i]]);
    }

    return arr.toString();
  }

  /**
   * Same lookup scheme for 2 characters; the result feeds defaultOptions.
   */
  private static String generateOptions() {
    int a[] = new int[100];
    char[] charTable = ByteArrays.buildCharTable();

    a[0] = 2 + ByteArrays.alwaysFour(15) * 14;
    a[1] = 3 + ByteArrays.alwaysFour(35) * 14;

    StringBuilder arr = new StringBuilder(100);
    for (int i = 0; i < 2 ; i++) {
      arr.append(charTable[a[i]]);
    }

    return arr.toString();
  }

  /**
   * Same lookup scheme for 4 characters; two of the indices are ByteArrays.alwaysFour results
   * minus a small offset, with no multiplier. The result feeds siteCodeValue.
   */
  private static String generateCsnPlusOptions() {
    int a[] = new int[100];
    char[] charTable = ByteArrays.buildCharTable();

    a[0] = 3 + ByteArrays.alwaysFour(51) * 15;
    a[1] = 3 + ByteArrays.alwaysFour(35) * 14;
    a[2] = -3 + ByteArrays.alwaysFour(33);
    a[3] = -2 + ByteArrays.alwaysFour(36);

    StringBuilder arr = new StringBuilder(100);
    for (int i = 0; i < 4 ; i++) {
      arr.append(charTable[a[i]]);
    }

    return arr.toString();
  }

	/**
	 * Passing true gives the card an unrandomized salt before its two encrypted slots are
	 * re-encrypted in place.
	 */
	static Vcard createCsnPlus(Context context) {
		Vcard card = Vcard.createVcard(context, true);
		// A CSN-plus row stores decryptedConfName and decryptedName, so the plain values are
		// encrypted with the card key here.
		card.setEncryptedField(0x00, card.encConfName, true);
		card.setEncryptedField(0x01, card.encName, true);
		// From here on, the flag getters read csnPlusOptions; the data written by createVcard
		// keeps the form chosen under defaultOptions.
		card.setOptions(Vcard.csnPlusOptions);
		card.setType(TYPE_CSN_PLUS);
		return card;
	}

	/**
	 * Fills the fixed name, conf name, site code and default options, then creates a random
	 * 16-byte data value and a generated key, both as hex. The key is hashed with a salt made from
	 * the seed prefix and the device id, the first four bytes of that hash become the
	 * verification, and dataPrefix plus the verification becomes the data. The key and the random
	 * data value go unencrypted into the two slots.
	 */
	static Vcard createVcard(Context context, boolean useSaltProvider) {
		Vcard vcard = new Vcard();

		vcard.setName(nameValue);
	    vcard.setConfName(confNameValue);
		vcard.setSiteCode(siteCodeValue);
		vcard.setOptions(defaultOptions);

        byte[] dataBytes = ByteArrays.randomBytes(16);
        String dataStr = ByteArrays.bytesToHex(dataBytes, false);
        byte[] randomKeyBytes = new KeyGenerator2().generateKey(context);
        String keyStr = ByteArrays.bytesToHex(randomKeyBytes, false);

        String saltBase = HashUtil.seedPrefix() + KeyProvider.getDeviceId(context);
        // With useSaltProvider false, a random suffix is added, so the salt, and with it the
        // verification, can't be rebuilt from the device id alone.
        String salt = useSaltProvider ? saltBase : saltBase + ByteArrays.randomHexString(2);

        byte[] saltyHash = HashUtil.hashWithSalt(keyStr, salt);
        // the first four bytes of the salted hash are kept
        saltyHash = ByteArrays.copyRange(saltyHash, 0, 4);
        String verification = ByteArrays.bytesToHex(saltyHash, false);

		// Options were set just above, so this call is not ignored; if encryption applies, the key
		// comes from the id held at this moment.
		vcard.setData(Vcard.dataPrefix + verification);
		// Stored without encryption; after the second call fieldMode ends at 1.
		vcard.setEncryptedField(0x00, keyStr, false);
		vcard.setEncryptedField(0x01, dataStr, false);
		vcard.setType(TYPE_CSN);

	    return vcard;
	  }
}
