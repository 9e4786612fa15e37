package com.lormelor.hszxproject.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

/**
 * Backend stand-in (not app code): the server's side of the API's RSA wire form. The app's
 * utils.RsaUtils holds the public half of one key pair; this class holds the private half.
 * Requests: JSON encrypted with the public key in chunks, each chunk Base64, sent as
 * {"data":[...]} with the apikey header. Replies: the envelope JSON encrypted with the private key
 * in chunks of at most key bytes - 11, each chunk Base64, sent the same way.
 */
final class RsaWire {
    /** The API key the app sends in the apikey header (RsaUtils.getApiKey()). */
    static final String API_KEY = "hszx-android-7c2e4b19a05d";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final int KEY_BYTES = 256;
    private static final int MAX_ENCRYPT_BLOCK = KEY_BYTES - 11;

    /** The private half (PKCS#8, 2048 bit) of the pair whose public half is in RsaUtils. */
    private static final String PRIVATE_KEY = ""
            + "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDitYxskSh2uCdosiaPQ7EUrxqW"
            + "DVQ7E4qLrtQ3e6vZAk4ony3BwlLLHqnf4yZdEhzVQHsjP91BNToSWd+qtzNkNy2HmKaV1BwmE2V5"
            + "dGFIJ3XgcYLaATFp/aBUr6doH5Ui0M0bgSE5jtuhSpvs3RALVyvzV/z6aPhcLAgU2NaP57um1zqg"
            + "rZnTDMtjjwcORzAg8A2+4ii0FKZHOa0252K+HeMMpVZhZmunn4jiyoLvq5orysUfqbX4TXtgAxTf"
            + "vRGz4794If4cASc6o96sa3N3er+vA3MnzdiQsJYNPx5v0s3fNwG0Mof+gjLU7Zyx6m6Ld1joxqC0"
            + "yOmTPF0bAmgXAgMBAAECggEAWnE06Sbrrpj+18yih2ro3SiSAaSlor/D+L+xV8UVpIg/6ALAvVip"
            + "sPC1smSrLFwKdqS3uzNCMD5swV9rVG6rqOI+XqbuZj1tUV9Rjyd3m9JqOzTtj80ECpWs/bvpnCdl"
            + "VrNX8A4O1CiCxBDArbjvKqcHGJhUiw2Pby39t1teFaALuaWB40rsAjZ87lZovC/nmJGTr6UrorSS"
            + "wznHtABLdB5OTgjepPpbT+ECM2lSFY1gLnNm0zyQpkL/xQnefQ3QqEB+d8O1YKQFBGXV2puVlmaS"
            + "RsDhCcBecmrMP4Kg+qn6A5/4aPP+PfyHv2L8kSdXNhu1zP4L2s6gVQKrcx5NOQKBgQD3j/GfOAts"
            + "IlzhR5uP7KE63eCC4eKJT4h4sfd6WNLUep5Pgng/E/LN2er/qNGUoEj2UfNbz5n01BwNonmk5EV1"
            + "Tnd9L8px8t9kgzKr2vJSHrryVToPZYhygpzlKLWE4Y7cOcEsNAByhvGjHLn1S/dv5oFg69L1yrZI"
            + "f93QVW3jnQKBgQDqb6euGk2RF7gAOuETfKAERw3RDoQKb2eDkIijySfhOTCxBM3Df4kOnBGYGH/x"
            + "EpNG+tVQM3Jixas+uJN6eERu7vGVV3zfGfh+GmWh2Z2Nix2KL/SmmX6+7NeN+RnYF2qBlgJmrkfP"
            + "M/7WHx+SZ16wOC/yAiSRcCxPohTEHZ5OQwKBgQC4oUz1jwnNys70YMBfFX6ldYaUdjzKZVuFkEze"
            + "nVIXj59z8v0VJh6Gcci2hURRET15H2NdDLZohqypaoxIcspuk2fAIJ1eYGFFCCgJTZA9uJd6Vh+o"
            + "DfQ2Wr0Cl1rRUJuIGTa9bccLoyKhoLH7hH10ojfJffdmwpkx9tMKJjx/bQKBgGjpLpCrFKspgh4Y"
            + "O0ENNE61vWkgpdZFpH0r4Pnquv3/KdsN20bxe9Qd44G89QRc26uX9H2/iCDLdKbM0rKrv3QlWdcL"
            + "H8Z3SMyl43VafTcqWj3M2B718dJfCtdt8jLRx8fV6Z0pwNjo29HWe7p4p9cUTeBvNQ4gtLOuRLy+"
            + "xGkhAoGADzSUEeMZnljyxRpwNibubYG1a0bOMn3JmZHIAw7j5fAolDahosXLqAtVyBg+vlvwn97z"
            + "LvbM22pDhRuHqhXSPO9ye807shm5b2VEV9Zm9IqEbPvC146G7CwUOywx+4rtHhZZWxwNzki4BsLM"
            + "l/DuBco6qM66srgY4h7ciuDDsfU=";

    private static PrivateKey privateKey;

    private RsaWire() {
    }

    /** Decrypts the chunks of a request body's "data" array into the JSON object they carry. */
    static JsonObject decrypt(List<String> chunks) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String chunk : chunks) {
            out.write(cipher.doFinal(Base64.getMimeDecoder().decode(chunk)));
        }
        return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Encrypts a reply's JSON text into Base64 chunks. */
    static List<String> encrypt(String json) throws Exception {
        byte[] plain = json.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key());
        List<String> chunks = new ArrayList<>();
        for (int offset = 0; offset < plain.length; offset += MAX_ENCRYPT_BLOCK) {
            int len = Math.min(MAX_ENCRYPT_BLOCK, plain.length - offset);
            chunks.add(Base64.getEncoder().encodeToString(cipher.doFinal(plain, offset, len)));
        }
        return chunks;
    }

    private static synchronized PrivateKey key() throws Exception {
        if (privateKey == null) {
            byte[] der = Base64.getMimeDecoder().decode(PRIVATE_KEY);
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        }
        return privateKey;
    }
}
