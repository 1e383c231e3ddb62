/*
 * Scans an incoming message's key-value data for a positive minutes count and a campaign name, and
 * when both are present sends them onward as extras on an intent named sendMessageIntent;
 * afterwards it sets the message's d field when it is unset.
 */
package com.calretro.mezquitepianoaccordion.etc;

import android.content.Intent;

import c.p.a.a;

import com.google.firebase.messaging.FirebaseMessagingService;

import d.c.c.p.b_2;
import d.c.c.p.t;

public class MezquiteFirebaseMessagingService extends FirebaseMessagingService
{
    @Override
    public void a(b_2 remoteMessage)
    {
        if (remoteMessage.d().size() > 0)
        {
            // Both defaults mean "absent", so a message that lacks either key sends nothing.
            int minutes = 0;
            String campaignName = "none";

            for (String key : remoteMessage.d().keySet())
            {
                String value = remoteMessage.d().get(key);

                if (key.contentEquals("FreeRegisterTimeMinutes"))
                    minutes = Integer.valueOf(value);
                if (key.contentEquals("CampaignName"))
                    campaignName = value;
            }

            // For example, minutes "30" with campaign "spring" sends an intent; minutes "0" or a
            // campaign literally named "none" is ignored.
            if (minutes > 0 && !campaignName.contentEquals("none"))
            {
                Intent intent = new Intent("sendMessageIntent");
                intent.putExtra("minutes", minutes);
                intent.putExtra("campaignName", campaignName);

                a.a(this).a(intent);
            }
        }

        // Builds the message's notification payload when its extras carry one
        if (remoteMessage.d == null && t.a(remoteMessage.b))
        {
            remoteMessage.d = new b_2.a(new t(remoteMessage.b), null);
        }
    }
}
