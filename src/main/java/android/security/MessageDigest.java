package android.security;

import java.security.NoSuchAlgorithmException;

public class MessageDigest {
private java.security.MessageDigest instance = null;

   /**
    * A null algorithm returns null; "SHA-1" and "MD5" try a subclass first, and any other name
    * goes to java.security.
    */
   public static MessageDigest getInstance(String algorithm) throws NoSuchAlgorithmException
   {
       MessageDigest instance = null;

       if(algorithm == null) {
           instance = null;
       } else {
           try {
               if(algorithm.equals("SHA-1")) {
                   instance =  (MessageDigest)Class.forName("android.security.Sha1MessageDigest").newInstance();
                   return instance;
               } else if(algorithm.equals("MD5")) {
                   instance = (MessageDigest)Class.forName("android.security.Md5MessageDigest").newInstance();
                   return instance;
               }
           } catch(Exception e) {
               // Do nothing
           }

           // Also reached when loading the subclass fails, so both names still resolve.
           instance = new MessageDigest(java.security.MessageDigest.getInstance(algorithm));
       }

       return instance;
   }

   /**
    * The wrapped digest stays null here, so subclasses must override digest and update.
    */
   public MessageDigest()
   {
   }

   private MessageDigest(java.security.MessageDigest instance)
   {
       this.instance = instance;
   }

   public byte[] digest()
   {
       return instance.digest();
   }

   public byte[] digest(byte[] data)
   {
       return instance.digest(data);
   }

   public void update(byte[] data)
   {
       instance.update(data);
   }
}
