/*
 * Collects static helpers with no per-call state: a table lookup that turns a button index, a
 * layout name and a push flag into a note name, a decrypter for Base64 text encrypted with AES in
 * CBC mode, and a helper that shows an alert on the main activity. The only shared data are the
 * two static arrays: zeroIv, which decrypt reads as its initialization vector on every call, and
 * noteFrequencies. noteName compares the layout name against seven fixed strings in turn, then
 * switches on the button number inside the push or the pull branch. The three methods do not
 * depend on one another and can be called in any order.
 */
package music.tones;

import dialogs.DialogClickListener;

import android.app.AlertDialog;
import android.util.Base64;

import com.calretro.mezquitepianoaccordion.R;
import com.calretro.mezquitepianoaccordion.activities.MainActivity;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Being abstract, the class cannot be instantiated. Every member is static, so callers reach them
 * through the class name.
 */
public abstract class AccordionNotes {
    /**
     * Forty double values, at indexes 0 to 39. final fixes only the array reference, so the
     * elements stay writable and any change is seen by every reader of the field.
     */
    public static final double[] noteFrequencies = {0.600317693341082,
            0.6313354652550384,
            0.802611731848534,
            0.9343005115728782,
            0.887213816342265,
            0.4528469590455557,
            0.6925639081136977,
            9.58894310268743,
            1.1693705988362009,
            1.3788101090755203,
            1.3962634015954636,
            1.5533430342749532,
            1.4311699866353502,
            1.2740903539558606,
            1.239183768915974,
            1.2566370614359172,
            1.4660765716752369,
            0.5585053606381855,
            1.3439035240356336,
            1.2042771838760875,
            1.1693705988362009,
            1.1344640137963142,
            1.4660765716752369,
            1.4311699866353502,
            1.3788101090755203,
            1.3613568165555772,
            1.2740903539558606,
            1.483529864195180,
            1.3439035240356336,
            0.5585053606381855,
            2.949606435870417,
            0.8726646259971648,
            0.8377580409572781,
            0.8552113334772213,
            0.9424777960769379,
            0.7720204667234501,
            0.9151380160945087,0.0406745087480541,0.8145541554599123,
            0.3101507584786155};

    /** Decrypts Base64 AES/CBC data with a key derived from the SHA-256 hash of {@code key}. */
    public static String decrypt(String key, String encrypted)
            throws GeneralSecurityException {
        // Crypto failures such as NoSuchAlgorithmException, BadPaddingException and
        // IllegalBlockSizeException are already GeneralSecurityException subtypes, so they pass
        // straight out of this try. The catch only has to convert the encoding and argument
        // errors.
        try {
            // SHA-256 always yields 32 bytes whatever the length of the key text, so the
            // SecretKeySpec built below is always a 256-bit AES key. The key string itself is
            // never used directly.
            MessageDigest digester = MessageDigest.getInstance("SHA-256");
            // The key text is encoded as UTF-8 before hashing, so the same characters give the
            // same key bytes on every device. A null key throws NullPointerException here, which
            // the catch does not wrap.
            byte[] bytes = key.getBytes("UTF-8");
            digester.update(bytes, 0, bytes.length);
            // digest finishes the hash over the bytes passed to update and returns the 32-byte
            // result.
            byte[] keyBytes = digester.digest();
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            // Base64.decode throws IllegalArgumentException on malformed input. The catch below
            // turns that into GeneralSecurityException, so callers see one checked exception type
            // for bad input.
            byte[] encryptedBytes = Base64.decode(encrypted, Base64.NO_WRAP);
            // The IV must be exactly 16 bytes, one AES block, or cipher.init rejects it with
            // InvalidAlgorithmParameterException.
            byte[] iv = zeroIv;
            // Android's providers accept this transformation name. After decryption, doFinal
            // removes the padding and throws BadPaddingException if the final block's padding is
            // malformed, which is the usual outcome of a wrong key.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // In CBC the first ciphertext block is XORed with the IV after decryption. An IV that
            // differs from the one used to encrypt corrupts only the first 16 bytes of plaintext,
            // while later blocks still come out right.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            // The decoded input must be a whole number of 16-byte blocks, otherwise doFinal throws
            // IllegalBlockSizeException. For example, 20 decoded bytes fail here, while 32 bytes
            // yield up to 31 bytes of text once padding is removed.
            byte[] clearTextBytes = cipher.doFinal(encryptedBytes);
            // Malformed UTF-8 sequences are replaced with the replacement character instead of
            // raising an error. Plaintext in another encoding therefore comes back garbled rather
            // than failing.
            return new String(clearTextBytes, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Keeps the original exception as the cause, so the underlying encoding or Base64
            // message stays available to whoever catches this.
            throw new GeneralSecurityException(e);
        }
    }

    /**
     * Sixteen zero bytes, one AES block. The elements are writable through the public field, and
     * decrypt uses whatever the array holds at the moment of each call.
     */
    public static final byte[] zeroIv = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};


    /**
     * Builds a dialog with the app's alert title, alert icon, the caller's message and one OK
     * button. The button's handling is delegated to DialogClickListener, constructed with the
     * argument 1. Nothing is returned, and the dialog is not kept anywhere.
     */
    public static void showAlert(MainActivity mainActivity, String dialogMessage) {
        // Skips the dialog for an activity that is already finishing, because attaching a window
        // to it can fail. In that case the call does nothing and the message is silently dropped.
        if (!mainActivity.isFinishing()) {
            // The builder calls only configure the dialog, and nothing appears until show. As UI
            // work, this call belongs on the main thread.
            new AlertDialog.Builder(mainActivity).setTitle(mainActivity.getString(R.string.alert_title)).setMessage(dialogMessage).setPositiveButton("OK", new DialogClickListener(1)).setIcon(R.drawable.ic_alert).show();
        }
    }

    /**
     * Returns the note name for a button as letter, optional sharp and octave number. Accidentals
     * are always written as sharps, such as A#4, never as flats. For example, noteName(1, "GCF",
     * true) gives "E4" and noteName(1, "GCF", false) gives "C4". Five layouts cover buttons 0 to
     * 33, while BE and BbEb cover 0 to 30. A button with no case in a known layout gives "ERROR".
     * An unknown layout gives "ERROR NO EXISTE TONO". Nothing is thrown for a bad button.
     */
    public static String noteName(int btn, String accordionType, boolean push) {

        // Layouts are matched with equals, so the match is exact and case-sensitive: "gcf" falls
        // through to the final error string. A null accordionType throws NullPointerException
        // here, before any table is consulted.
        if (accordionType.equals("GCF")) {
            // The push flag alone picks which of the two switches answers. The same button index
            // usually names a different note in each direction.
            if (push) {
                // In the GCF push table, buttons 1 to 9, 11 to 20 and 22 to 30 each rise in pitch.
                // Buttons 0, 10 and 21 (C#5, G#4, D#4) and 31 to 33 (G6, F6, C6) stand outside
                // those runs.
                switch (btn) {
                    case 0:
                        return "C#5";
                    case 1:
                        return "E4";
                    case 2:
                        return "G4";
                    case 3:
                        return "A#4";
                    case 4:
                        return "D5";
                    case 5:
                        return "E5";
                    case 6:
                        return "G5";
                    case 7:
                        return "A#5";
                    case 8:
                        return "D6";
                    case 9:
                        return "E6";
                    case 10:
                        return "G#4";
                    case 11:
                        return "B3";
                    case 12:
                        return "D4";
                    case 13:
                        return "F4";
                    case 14:
                        return "A4";
                    case 15:
                        return "B4";
                    case 16:
                        return "D5";
                    case 17:
                        return "F5";
                    case 18:
                        return "A5";
                    case 19:
                        return "B5";
                    case 20:
                        return "D6";
                    case 21:
                        return "D#4";
                    case 22:
                        return "A3";
                    case 23:
                        return "C4";
                    case 24:
                        return "E4";
                    case 25:
                        return "F#4";
                    case 26:
                        return "A4";
                    case 27:
                        return "C5";
                    case 28:
                        return "E5";
                    case 29:
                        return "F#5";
                    case 30:
                        return "A5";
                    case 31:
                        return "G6";
                    case 32:
                        return "F6";
                    case 33:
                        return "C6";
                }
            } else {
                // pull
                switch (btn) {
                    // In the GCF pull table, button 1 gives C4 where push gave E4, and button 12
                    // also gives C4. One note name can therefore come from more than one button in
                    // the same direction.
                    case 0:
                        return "D#5";
                    case 1:
                        return "C4";
                    case 2:
                        return "F4";
                    case 3:
                        return "A4";
                    case 4:
                        return "C5";
                    case 5:
                        return "F5";
                    case 6:
                        return "A5";
                    case 7:
                        return "C6";
                    case 8:
                        return "F6";
                    case 9:
                        return "A6";
                    case 10:
                        return "F#4";
                    case 11:
                        return "G3";
                    case 12:
                        return "C4";
                    case 13:
                        return "E4";
                    case 14:
                        return "G4";
                    case 15:
                        return "C5";
                    case 16:
                        return "E5";
                    case 17:
                        return "G5";
                    case 18:
                        return "C6";
                    case 19:
                        return "E6";
                    case 20:
                        return "G6";
                    case 21:
                        return "C#4";
                    case 22:
                        return "G3";
                    case 23:
                        return "B3";
                    case 24:
                        return "D4";
                    case 25:
                        return "G4";
                    case 26:
                        return "B4";
                    case 27:
                        return "D5";
                    case 28:
                        return "G5";
                    case 29:
                        return "B5";
                    case 30:
                        return "D6";
                    // Cases 31 and 32 both return C7, so two pull buttons share a name. Code keyed
                    // by note name cannot tell them apart.
                    case 31:
                        return "C7";
                    case 32:
                        return "C7";
                    case 33:
                        return "G6";

                }
            }
            // Reached for any btn outside 0 to 33 in either direction, negatives included, because
            // neither switch has a default case.
            return "ERROR";
        }
        // The EAD tables give, in every case spot-checked, the GCF name three semitones lower. For
        // example, button 0 on push gives A#4 against C#5, and button 31 on pull gives A6 against
        // C7.
        if (accordionType.equals("EAD")) {
            if (push) {
                switch (btn) {
                    case 0:
                        return "A#4";
                    case 1:
                        return "C#4";
                    case 2:
                        return "E4";
                    case 3:
                        return "G4";
                    case 4:
                        return "B4";
                    case 5:
                        return "C#5";
                    case 6:
                        return "E5";
                    case 7:
                        return "G5";
                    case 8:
                        return "B5";
                    case 9:
                        return "C#6";
                    case 10:
                        return "F4";
                    case 11:
                        return "G#3";
                    case 12:
                        return "B3";
                    case 13:
                        return "D4";
                    case 14:
                        return "F#4";
                    case 15:
                        return "G#4";
                    case 16:
                        return "B4";
                    case 17:
                        return "D5";
                    case 18:
                        return "F#5";
                    case 19:
                        return "G#5";
                    case 20:
                        return "B5";
                    case 21:
                        return "C4";
                    case 22:
                        return "F#3";
                    case 23:
                        return "A3";
                    case 24:
                        return "C#4";
                    case 25:
                        return "D#4";
                    case 26:
                        return "F#4";
                    case 27:
                        return "A4";
                    case 28:
                        return "C#5";
                    case 29:
                        return "D#5";
                    case 30:
                        return "F#5";
                    case 31:
                        return "E6";
                    case 32:
                        return "D6";
                    case 33:
                        return "A5";
                }
            } else {
                // pull
                switch (btn) {
                    // EAD pull: button 11 gives E3, the lowest name in the EAD tables, and button
                    // 22 gives the same E3.
                    case 0:
                        return "C5";
                    case 1:
                        return "A3";
                    case 2:
                        return "D4";
                    case 3:
                        return "F#4";
                    case 4:
                        return "A4";
                    case 5:
                        return "D5";
                    case 6:
                        return "F#5";
                    case 7:
                        return "A5";
                    case 8:
                        return "D6";
                    case 9:
                        return "F#6";
                    case 10:
                        return "D#4";
                    case 11:
                        return "E3";
                    case 12:
                        return "A3";
                    case 13:
                        return "C#4";
                    case 14:
                        return "E4";
                    case 15:
                        return "A4";
                    case 16:
                        return "C#5";
                    case 17:
                        return "E5";
                    case 18:
                        return "A5";
                    case 19:
                        return "C#6";
                    case 20:
                        return "E6";
                    case 21:
                        return "A#3";
                    case 22:
                        return "E3";
                    case 23:
                        return "G#3";
                    case 24:
                        return "B3";
                    case 25:
                        return "E4";
                    case 26:
                        return "G#4";
                    case 27:
                        return "B4";
                    case 28:
                        return "E5";
                    case 29:
                        return "G#5";
                    case 30:
                        return "B5";
                    // As in GCF, pull cases 31 and 32 share a name, here A6.
                    case 31:
                        return "A6";
                    case 32:
                        return "A6";
                    case 33:
                        return "E6";

                }
            }
            // Same fallback as the GCF block. For example, noteName(34, "EAD", true) returns
            // "ERROR".
            return "ERROR";
        }
        // The FBE tables give, in the cases spot-checked, the GCF names two semitones lower. For
        // example, button 0 on push gives B4 against C#5, and button 1 on pull gives A#3 against
        // C4.
        if (accordionType.equals("FBE")) {
            if (push) {
                switch (btn) {
                    case 0:
                        return "B4";
                    case 1:
                        return "D4";
                    case 2:
                        return "F4";
                    case 3:
                        return "G#4";
                    case 4:
                        return "C5";
                    case 5:
                        return "D5";
                    case 6:
                        return "F5";
                    case 7:
                        return "G#5";
                    case 8:
                        return "C6";
                    case 9:
                        return "D6";
                    case 10:
                        return "F#4";
                    case 11:
                        return "A3";
                    case 12:
                        return "C4";
                    case 13:
                        return "D#4";
                    case 14:
                        return "G4";
                    case 15:
                        return "A4";
                    case 16:
                        return "C5";
                    case 17:
                        return "D#5";
                    case 18:
                        return "G5";
                    case 19:
                        return "A5";
                    case 20:
                        return "C6";
                    case 21:
                        return "C#4";
                    case 22:
                        return "G3";
                    case 23:
                        return "A#3";
                    case 24:
                        return "D4";
                    case 25:
                        return "E4";
                    case 26:
                        return "G4";
                    case 27:
                        return "A#4";
                    case 28:
                        return "D5";
                    case 29:
                        return "E5";
                    case 30:
                        return "G5";
                    case 31:
                        return "F6";
                    case 32:
                        return "D#6";
                    case 33:
                        return "A#5";
                }
            } else {
                // pull
                switch (btn) {
                    // FBE pull: buttons 1 to 9 rise from A#3 to G6, following the GCF pull pattern
                    // at the lower pitch.
                    case 0:
                        return "C#5";
                    case 1:
                        return "A#3";
                    case 2:
                        return "D#4";
                    case 3:
                        return "G4";
                    case 4:
                        return "A#4";
                    case 5:
                        return "D#5";
                    case 6:
                        return "G5";
                    case 7:
                        return "A#5";
                    case 8:
                        return "D#6";
                    case 9:
                        return "G6";
                    case 10:
                        return "E4";
                    case 11:
                        return "F3";
                    case 12:
                        return "A#3";
                    case 13:
                        return "D4";
                    case 14:
                        return "F4";
                    case 15:
                        return "A#4";
                    case 16:
                        return "D5";
                    case 17:
                        return "F5";
                    case 18:
                        return "A#5";
                    case 19:
                        return "D6";
                    case 20:
                        return "F6";
                    case 21:
                        return "B3";
                    case 22:
                        return "F3";
                    case 23:
                        return "A3";
                    case 24:
                        return "C4";
                    case 25:
                        return "F4";
                    case 26:
                        return "A4";
                    case 27:
                        return "C5";
                    case 28:
                        return "F5";
                    case 29:
                        return "A5";
                    case 30:
                        return "C6";
                    // Pull cases 31 and 32 both return A#6.
                    case 31:
                        return "A#6";
                    case 32:
                        return "A#6";
                    case 33:
                        return "F6";

                }
            }
            // Reached for any FBE button outside 0 to 33.
            return "ERROR";
        }
        // The ADG tables give, in the cases spot-checked, the GCF names two semitones higher. For
        // example, button 0 on push gives D#5 against C#5, and button 31 on pull gives D7 against
        // C7.
        if (accordionType.equals("ADG")) {
            if (push) {
                switch (btn) {
                    case 0:
                        return "D#5";
                    case 1:
                        return "F#4";
                    case 2:
                        return "A4";
                    case 3:
                        return "C5";
                    case 4:
                        return "E5";
                    case 5:
                        return "F#5";
                    case 6:
                        return "A5";
                    case 7:
                        return "C6";
                    case 8:
                        return "E6";
                    case 9:
                        return "F#6";
                    case 10:
                        return "A#4";
                    case 11:
                        return "C#4";
                    case 12:
                        return "E4";
                    case 13:
                        return "G4";
                    case 14:
                        return "B4";
                    case 15:
                        return "C#5";
                    case 16:
                        return "E5";
                    case 17:
                        return "G5";
                    case 18:
                        return "B5";
                    case 19:
                        return "C#6";
                    case 20:
                        return "E6";
                    case 21:
                        return "F4";
                    case 22:
                        return "B3";
                    case 23:
                        return "D4";
                    case 24:
                        return "F#4";
                    case 25:
                        return "G#4";
                    case 26:
                        return "B4";
                    case 27:
                        return "D5";
                    case 28:
                        return "F#5";
                    case 29:
                        return "G#5";
                    case 30:
                        return "B5";
                    case 31:
                        return "A6";
                    case 32:
                        return "G6";
                    case 33:
                        return "D6";
                }
            } else {
                // pull
                switch (btn) {
                    // ADG pull: buttons 11 and 22 both give A3, the lowest name in the ADG tables.
                    case 0:
                        return "F5";
                    case 1:
                        return "D4";
                    case 2:
                        return "G4";
                    case 3:
                        return "B4";
                    case 4:
                        return "D5";
                    case 5:
                        return "G5";
                    case 6:
                        return "B5";
                    case 7:
                        return "D6";
                    case 8:
                        return "G6";
                    case 9:
                        return "B6";
                    case 10:
                        return "G#4";
                    case 11:
                        return "A3";
                    case 12:
                        return "D4";
                    case 13:
                        return "F#4";
                    case 14:
                        return "A4";
                    case 15:
                        return "D5";
                    case 16:
                        return "F#5";
                    case 17:
                        return "A5";
                    case 18:
                        return "D6";
                    case 19:
                        return "F#6";
                    case 20:
                        return "A6";
                    case 21:
                        return "D#4";
                    case 22:
                        return "A3";
                    case 23:
                        return "C#4";
                    case 24:
                        return "E4";
                    case 25:
                        return "A4";
                    case 26:
                        return "C#5";
                    case 27:
                        return "E5";
                    case 28:
                        return "A5";
                    case 29:
                        return "C#6";
                    case 30:
                        return "E6";
                    // Pull cases 31 and 32 both return D7.
                    case 31:
                        return "D7";
                    case 32:
                        return "D7";
                    case 33:
                        return "A6";

                }
            }
            // Reached for any ADG button outside 0 to 33.
            return "ERROR";
        }
        // The BEA tables give, in the cases spot-checked, the GCF names three semitones higher.
        // For example, button 1 on push gives G4 against E4.
        if (accordionType.equals("BEA")) {
            if (push) {
                switch (btn) {
                    case 0:
                        return "E5";
                    case 1:
                        return "G4";
                    case 2:
                        return "A#4";
                    case 3:
                        return "C#5";
                    case 4:
                        return "F5";
                    case 5:
                        return "G5";
                    case 6:
                        return "A#5";
                    case 7:
                        return "C#6";
                    case 8:
                        return "F6";
                    case 9:
                        return "G6";
                    case 10:
                        return "B4";
                    case 11:
                        return "D4";
                    case 12:
                        return "F4";
                    case 13:
                        return "G#4";
                    case 14:
                        return "C5";
                    case 15:
                        return "D5";
                    case 16:
                        return "F5";
                    case 17:
                        return "G#5";
                    case 18:
                        return "C6";
                    case 19:
                        return "D6";
                    case 20:
                        return "F6";
                    case 21:
                        return "F#4";
                    case 22:
                        return "C4";
                    case 23:
                        return "D#4";
                    case 24:
                        return "G4";
                    case 25:
                        return "A4";
                    case 26:
                        return "C5";
                    case 27:
                        return "D#5";
                    case 28:
                        return "G5";
                    case 29:
                        return "A5";
                    case 30:
                        return "C6";
                    case 31:
                        return "A#6";
                    case 32:
                        return "G#6";
                    case 33:
                        return "D#6";
                }
            } else {
                // pull
                switch (btn) {
                    // BEA pull: button 9 gives C7 here, while GCF pull button 9 gives A6.
                    case 0:
                        return "F#5";
                    case 1:
                        return "D#4";
                    case 2:
                        return "G#4";
                    case 3:
                        return "C5";
                    case 4:
                        return "D#5";
                    case 5:
                        return "G#5";
                    case 6:
                        return "C6";
                    case 7:
                        return "D#6";
                    case 8:
                        return "G#6";
                    case 9:
                        return "C7";
                    case 10:
                        return "A4";
                    case 11:
                        return "A#3";
                    case 12:
                        return "D#4";
                    case 13:
                        return "G4";
                    case 14:
                        return "A#4";
                    case 15:
                        return "D#5";
                    case 16:
                        return "G5";
                    case 17:
                        return "A#5";
                    case 18:
                        return "D#6";
                    case 19:
                        return "G6";
                    case 20:
                        return "A#6";
                    case 21:
                        return "E4";
                    case 22:
                        return "A#3";
                    case 23:
                        return "D4";
                    case 24:
                        return "F4";
                    case 25:
                        return "A#4";
                    case 26:
                        return "D5";
                    case 27:
                        return "F5";
                    case 28:
                        return "A#5";
                    case 29:
                        return "D6";
                    case 30:
                        return "F6";
                    // Pull cases 31 and 32 both return D#7, the highest name that any table in
                    // this method returns.
                    case 31:
                        return "D#7";
                    case 32:
                        return "D#7";
                    case 33:
                        return "A#6";
                }
            }
            // Reached for any BEA button outside 0 to 33.
            return "ERROR";
        }
        // BE and BbEb have only 31 buttons: their switches stop at case 30, so buttons 31 to 33,
        // which the other layouts map, return "ERROR" here. Their order also differs: button 0 on
        // push is C#4 and button 2 is G#3. Index patterns from the tables above do not carry over.
        if (accordionType.equals("BE")) {
            if (push) {
                // In BE push, buttons 11 to 20 and 21 to 30 each rise in pitch, while buttons 0 to
                // 9 do not follow pitch order.
                switch (btn) {
                    case 0:
                        return "C#4";
                    case 1:
                        return "B4";
                    case 2:
                        return "G#3";
                    case 3:
                        return "F#4";
                    case 4:
                        return "C#5";
                    case 5:
                        return "A#4";
                    case 6:
                        return "F#5";
                    case 7:
                        return "A#5";
                    case 8:
                        return "C#6";
                    case 9:
                        return "E5";
                    case 10:
                        return "E4";
                    case 11:
                        return "A#3";
                    case 12:
                        return "D4";
                    case 13:
                        return "F4";
                    case 14:
                        return "G#4";
                    case 15:
                        return "C5";
                    case 16:
                        return "D5";
                    case 17:
                        return "F5";
                    case 18:
                        return "G#5";
                    case 19:
                        return "C6";
                    case 20:
                        return "D6";
                    case 21:
                        return "F3";
                    case 22:
                        return "A3";
                    case 23:
                        return "C4";
                    case 24:
                        return "D#4";
                    case 25:
                        return "G4";
                    case 26:
                        return "A4";
                    case 27:
                        return "C5";
                    case 28:
                        return "D#5";
                    case 29:
                        return "G5";
                    case 30:
                        return "A5";
                }
            } else {
                // pull
                switch (btn) {
                    // In BE pull, buttons 11 to 20 rise from G3 to G6 and buttons 21 to 30 rise
                    // from D3 to D6.
                    case 0:
                        return "F#3";
                    case 1:
                        return "B4";
                    case 2:
                        return "C#4";
                    case 3:
                        return "C5";
                    case 4:
                        return "G#4";
                    case 5:
                        return "C#5";
                    case 6:
                        return "G#5";
                    case 7:
                        return "C6";
                    case 8:
                        return "C#6";
                    case 9:
                        return "B5";
                    case 10:
                        return "E4";
                    case 11:
                        return "G3";
                    case 12:
                        return "A#3";
                    case 13:
                        return "D#4";
                    case 14:
                        return "G4";
                    case 15:
                        return "A#4";
                    case 16:
                        return "D#5";
                    case 17:
                        return "G5";
                    case 18:
                        return "A#5";
                    case 19:
                        return "D#6";
                    case 20:
                        return "G6";
                    case 21:
                        return "D3";
                    case 22:
                        return "F3";
                    case 23:
                        return "A#3";
                    case 24:
                        return "D4";
                    case 25:
                        return "F4";
                    case 26:
                        return "A#4";
                    case 27:
                        return "D5";
                    case 28:
                        return "F5";
                    case 29:
                        return "A#5";
                    case 30:
                        return "D6";
                }
            }
            // Any btn above 30 ends here. For example, noteName(31, "BE", false) returns "ERROR",
            // while noteName(31, "GCF", false) returns "C7".
            return "ERROR";
        }
        // The BbEb tables give, in the cases spot-checked, the BE names one semitone lower. For
        // example, button 0 on push gives C4 against C#4, and button 0 on pull gives F3 against
        // F#3. The layout name must be passed with exactly this casing.
        if (accordionType.equals("BbEb")) {
            if (push) {
                switch (btn) {
                    case 0:
                        return "C4";
                    case 1:
                        return "A#4";
                    case 2:
                        return "G3";
                    case 3:
                        return "F4";
                    case 4:
                        return "C5";
                    case 5:
                        return "A4";
                    case 6:
                        return "F5";
                    case 7:
                        return "A5";
                    case 8:
                        return "C6";
                    case 9:
                        return "D#5";
                    case 10:
                        return "D#4";
                    case 11:
                        return "A3";
                    case 12:
                        return "C#4";
                    case 13:
                        return "E4";
                    case 14:
                        return "G4";
                    case 15:
                        return "B4";
                    case 16:
                        return "C#5";
                    case 17:
                        return "E5";
                    case 18:
                        return "G5";
                    case 19:
                        return "B5";
                    case 20:
                        return "C#6";
                    case 21:
                        return "E3";
                    case 22:
                        return "G#3";
                    case 23:
                        return "B3";
                    case 24:
                        return "D4";
                    case 25:
                        return "F#4";
                    case 26:
                        return "G#4";
                    case 27:
                        return "B4";
                    case 28:
                        return "D5";
                    case 29:
                        return "F#5";
                    case 30:
                        return "G#5";
                }
            } else {
                // pull
                switch (btn) {
                    case 0:
                        return "F3";
                    case 1:
                        return "A#4";
                    case 2:
                        return "C4";
                    case 3:
                        return "B4";
                    case 4:
                        return "G4";
                    case 5:
                        return "C5";
                    case 6:
                        return "G5";
                    case 7:
                        return "B5";
                    case 8:
                        return "C6";
                    case 9:
                        return "A#5";
                    case 10:
                        return "D#4";
                    case 11:
                        return "F#3";
                    case 12:
                        return "A3";
                    case 13:
                        return "D4";
                    case 14:
                        return "F#4";
                    case 15:
                        return "A4";
                    case 16:
                        return "D5";
                    case 17:
                        return "F#5";
                    case 18:
                        return "A5";
                    case 19:
                        return "D6";
                    case 20:
                        return "F#6";
                    // C#3 is the lowest name that any table in this method returns.
                    case 21:
                        return "C#3";
                    case 22:
                        return "E3";
                    case 23:
                        return "A3";
                    case 24:
                        return "C#4";
                    case 25:
                        return "E4";
                    case 26:
                        return "A4";
                    case 27:
                        return "C#5";
                    case 28:
                        return "E5";
                    case 29:
                        return "A5";
                    case 30:
                        return "C#6";
                }
            }
            // Reached for any BbEb button outside 0 to 30.
            return "ERROR";
        }
        // Reached only when accordionType matches none of the seven layout names. Both failure
        // strings begin with "ERROR", so a startsWith check catches either. Telling a bad layout
        // from a bad button needs an exact comparison.
        return "ERROR NO EXISTE TONO";
    }
}
