/*
 * Builds a VoteRequest whose hmac is HMAC-SHA256 over form-style text of choice, uuid and appended
 * id, keyed with id's bytes, then Base64-encoded and trimmed.
 */
package de.rallalor.core.api;

import android.util.Base64;

import de.rallalor.core.api.models.network.votes.Vote;
import de.rallalor.core.api.models.network.votes.VoteRequest;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PollUtils {

    public static VoteRequest createVoteRequest(String uuid, int choiceId, String id) {
        String vHmac;
        String formData = "vote[choice_id]=" + choiceId + "&vote[uuid]=" + uuid + id;

        try {
            Mac pMac = Mac.getInstance("HmacSHA256");
            SecretKeySpec pKey = new SecretKeySpec(id.getBytes(), "HmacSHA256");
            pMac.init(pKey);
            // A 32-byte HMAC encodes to 44 characters, under the 76-character wrap of
            // Base64.DEFAULT, so trim() only has to drop the trailing newline it appends.
            vHmac = Base64.encodeToString(pMac.doFinal(formData.getBytes()), Base64.DEFAULT);
            vHmac = vHmac.trim();
            Vote vote = new Vote();
            vote.choice_id = choiceId;
            vote.uuid = uuid;
            VoteRequest request = new VoteRequest();
            request.vote = vote;
            request.hmac = vHmac;
            return request;

        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }

        // Reached only after a caught exception, so the caller gets an unchecked exception with no
        // message.
        throw new RuntimeException();

    }

}
