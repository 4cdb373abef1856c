// Stand-in for com.assaabloy.mobilekeys.api.EndpointInfo of the HID mobile-keys SDK (not served by
// any registry): the endpoint's details as read by com.selbevia.origo.api.OrigoEndpointInfo, held
// as given when the endpoint is described.
package com.assaabloy.mobilekeys.api;

import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;

import java.util.Date;

public class EndpointInfo {
    private final String seosId;
    private final String server;
    private final String username;
    private final boolean personalized;
    private final Date lastServerSyncDate;
    private final String endpointAppVersion;
    private final String mobileKeysAPIVersion;
    private final String javaCardVersion;
    private final String fileSystemVersion;
    private final String toolsVersion;
    private final String allocatedFileSystemSize;
    private final String availableTransientObjectSpace;
    private final String currentTopOfFileSystem;
    private final String remainingSpaceInEPROM;
    private final String directDownloadURL;
    private final EncryptionAlgorithm encryptionAlgorithm;
    private final HashAlgorithm hashAlgorithm;
    private final EndpointOptionFlags optionFlags;

    public EndpointInfo(String seosId, String server, String username, boolean personalized,
                        Date lastServerSyncDate, String endpointAppVersion, String mobileKeysAPIVersion,
                        String javaCardVersion, String fileSystemVersion, String toolsVersion,
                        String allocatedFileSystemSize, String availableTransientObjectSpace,
                        String currentTopOfFileSystem, String remainingSpaceInEPROM, String directDownloadURL,
                        EncryptionAlgorithm encryptionAlgorithm, HashAlgorithm hashAlgorithm,
                        EndpointOptionFlags optionFlags) {
        this.seosId = seosId;
        this.server = server;
        this.username = username;
        this.personalized = personalized;
        this.lastServerSyncDate = lastServerSyncDate;
        this.endpointAppVersion = endpointAppVersion;
        this.mobileKeysAPIVersion = mobileKeysAPIVersion;
        this.javaCardVersion = javaCardVersion;
        this.fileSystemVersion = fileSystemVersion;
        this.toolsVersion = toolsVersion;
        this.allocatedFileSystemSize = allocatedFileSystemSize;
        this.availableTransientObjectSpace = availableTransientObjectSpace;
        this.currentTopOfFileSystem = currentTopOfFileSystem;
        this.remainingSpaceInEPROM = remainingSpaceInEPROM;
        this.directDownloadURL = directDownloadURL;
        this.encryptionAlgorithm = encryptionAlgorithm;
        this.hashAlgorithm = hashAlgorithm;
        this.optionFlags = optionFlags;
    }

    public String getSeosId() { return seosId; }
    public String getServer() { return server; }
    public String getUsername() { return username; }
    public boolean isPersonalized() { return personalized; }
    public Date getLastServerSyncDate() { return lastServerSyncDate; }
    public String getEndpointAppVersion() { return endpointAppVersion; }
    public String getMobileKeysAPIVersion() { return mobileKeysAPIVersion; }
    public String getJavaCardVersion() { return javaCardVersion; }
    public String getFileSystemVersion() { return fileSystemVersion; }
    public String getToolsVersion() { return toolsVersion; }
    public String getAllocatedFileSystemSize() { return allocatedFileSystemSize; }
    public String getAvailableTransientObjectSpace() { return availableTransientObjectSpace; }
    public String getCurrentTopOfFileSystem() { return currentTopOfFileSystem; }
    public String getRemainingSpaceInEPROM() { return remainingSpaceInEPROM; }
    public String getDirectDownloadURL() { return directDownloadURL; }
    public EncryptionAlgorithm getEncryptionAlgorithm() { return encryptionAlgorithm; }
    public HashAlgorithm getHashAlgorithm() { return hashAlgorithm; }
    public EndpointOptionFlags getOptionFlags() { return optionFlags; }

    @Override
    public String toString() {
        return "EndpointInfo{seosId=" + seosId + ", server=" + server + ", personalized=" + personalized
                + ", lastServerSyncDate=" + lastServerSyncDate + ", endpointAppVersion=" + endpointAppVersion + "}";
    }
}
