/*
 * Generates an elliptic-curve key pair on the named curve when the session is constructed, and
 * keeps it for the session's life. getPublicKey hands out the X.509 form of the public half, and
 * computeSharedSecret later combines the private half with a peer key in the same encoding. Both
 * calls must use the same instance, since a new instance has a new key pair.
 */
package com.evrivo.developmentkit;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;

/**
 * One update request's ECDH key pair (P-256): the public key goes to the server in the query,
 * and the server's public key in the answer gives the shared secret the answer is encrypted with.
 */
final class UpdateSession {

    /**
     * Null when generation failed in the constructor.
     */
    private KeyPair keyPair;

    UpdateSession() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            keyPair = generator.generateKeyPair();
        } catch (Exception e) {
            // Any provider failure leaves keyPair null instead of throwing, so construction always
            // returns.
            keyPair = null;
        }
    }

    /** X.509-encoded public key. */
    byte[] getPublicKey() {
        // An empty array signals that no key pair exists.
        return keyPair != null ? keyPair.getPublic().getEncoded() : new byte[0];
    }

    byte[] computeSharedSecret(byte[] peerPublicKey) {
        try {
            // Parsing the peer key, a null keyPair and the agreement itself all throw inside this
            // try, and each surfaces as one IllegalStateException with the cause kept.
            PublicKey peer = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(peerPublicKey));
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(keyPair.getPrivate());
            // lastPhase is true because two-party ECDH needs a single phase. generateSecret then
            // returns the shared point's x-coordinate, which is 32 bytes on this curve.
            agreement.doPhase(peer, true);
            return agreement.generateSecret();
        } catch (Exception e) {
            throw new IllegalStateException("ECDH key agreement failed", e);
        }
    }
}
