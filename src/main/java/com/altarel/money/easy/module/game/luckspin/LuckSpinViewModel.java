/*
 * Sends the lucky-spin requests that LuckSpinActivity triggers and turns one kind of incoming
 * message into the wheel's spin result. Each request method wraps a small payload in an Envelope
 * with a type and passes it to App.Companion.send. Replies arrive through onDataReceived, where
 * one matching path posts the parsed Tally total to spinResult for the activity's observer.
 */
package com.altarel.money.easy.module.game.luckspin;

import android.arch.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.XorStringDecoder;
import com.google.gson.internal.LinkedTreeMap;
import com.altarel.money.easy.App;
import com.altarel.money.easy.baselib.basefram.BaseNetApiViewModel;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Location;
import com.altarel.money.easy.model.dto.Status;
import com.altarel.money.easy.model.dto.Tag;
import com.altarel.money.easy.model.dto.Version;
import com.altarel.money.easy.model2.Tally;

import java.util.List;

public final class LuckSpinViewModel extends BaseNetApiViewModel {
   static final KProperty[] delegatedProperties = new KProperty[1];
   /**
    * Built on the first getSpinResult call through LiveDataProvider; the same LiveData is returned
    * on every later call.
    */
   private final Lazy spinResult = LazyKt.lazy((kotlin.jvm.functions.Function0)LiveDataProvider.INSTANCE);

   public final MutableLiveData<Integer> getSpinResult() {
      Lazy lazy = this.spinResult;
      KProperty property = delegatedProperties[0];
      return (MutableLiveData)lazy.getValue();
   }

   @Override
   public List<String> getTopics() {
      // Returns an empty topic list.
      return kotlin.collections.CollectionsKt.listOf(new String[]{});
   }

   @Override
   public void onDataReceived(String path, LinkedTreeMap<String, Object> data) {
      // Switches on the path's hash and then confirms with equals, so a different path sharing the
      // hash returns early; any other hash returns at once.
      int hash = path.hashCode();
      switch(hash) {
      case -1025808918:
         // This path is accepted but leads to no action.
         if(!path.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
            return;
         }
         break;
      case 56158324:
         if(!path.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
            return;
         }

         MutableLiveData<Integer> liveData = this.getSpinResult();
         // postValue hands the total to the main thread, so this may run off it; the activity's
         // observer treats a null total as 2.
         Integer total = this.fromJson(data, Tally.class).getTotal();
         liveData.postValue(total);
         return;
      default:
         return;
      }
   }

   public final void requestCoinTree() {
      App.Companion companion = App.Companion;
      Envelope envelope = new Envelope<>();
      envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
      Tag tag = new Tag();
      tag.setName(XorStringDecoder.xorDecode(new byte[]{}));
      envelope.setPayload(tag);
      companion.send(envelope);
   }

   public final void requestGameAction() {
      App.Companion companion = App.Companion;
      Envelope envelope = new Envelope<>();
      envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
      Version version = new Version();
      version.setMajor(4);
      version.setName(XorStringDecoder.xorDecode(new byte[]{}));
      envelope.setPayload(version);
      companion.send(envelope);
   }

   /**
    * The payload is a Status with code 0 and not active; the activity shows its progress layer
    * before calling this.
    */
   public final void requestSpin() {
      App.Companion companion = App.Companion;
      Envelope envelope = new Envelope<>();
      envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
      Status status = new Status();
      status.setCode(0);
      status.setActive(false);
      envelope.setPayload(status);
      companion.send(envelope);
   }

   public final void requestSpinTimes() {
      App.Companion companion = App.Companion;
      Envelope envelope = new Envelope<>();
      envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
      Location location = new Location();
      location.setCity(XorStringDecoder.xorDecode(new byte[]{}));
      envelope.setPayload(location);
      companion.send(envelope);
   }
}
