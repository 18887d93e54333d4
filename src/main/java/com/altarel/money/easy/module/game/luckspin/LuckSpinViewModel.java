package com.altarel.money.easy.module.game.luckspin;

import android.arch.lifecycle.MutableLiveData;

import b.c_2;
import b.d_2;
import b.e.e_2;

import com.XorStringDecoder;
import com.google.gson.b.h;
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
   static final e_2[] delegatedProperties = {};
   private final c_2 spinResult = d_2.a((b.c.a.a_2)LiveDataProvider.INSTANCE);

   public final MutableLiveData<Integer> getSpinResult() {
      c_2 lazy = this.spinResult;
      e_2 property = delegatedProperties[0];
      return (MutableLiveData)lazy.a();
   }

   @Override
   public List<String> getTopics() {
      return b.a.h.c(new String[]{});
   }

   @Override
   public void onDataReceived(String path, h<String, Object> data) {
      int hash = path.hashCode();
      switch(hash) {
      case -1025808918:
         if(!path.equals(XorStringDecoder.decode(new byte[]{}))) {
            return;
         }
         break;
      case 56158324:
         if(!path.equals(XorStringDecoder.decode(new byte[]{}))) {
            return;
         }

         MutableLiveData<Integer> liveData = this.getSpinResult();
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
      envelope.setType(XorStringDecoder.decode(new byte[]{}));
      Tag tag = new Tag();
      tag.setName(XorStringDecoder.decode(new byte[]{}));
      envelope.setPayload(tag);
      companion.send(envelope);
   }

   public final void requestGameAction() {
      App.Companion companion = App.Companion;
      Envelope envelope = new Envelope<>();
      envelope.setType(XorStringDecoder.decode(new byte[]{}));
      Version version = new Version();
      version.setMajor(4);
      version.setName(XorStringDecoder.decode(new byte[]{}));
      envelope.setPayload(version);
      companion.send(envelope);
   }

   public final void requestSpin() {
      App.Companion companion = App.Companion;
      Envelope envelope = new Envelope<>();
      envelope.setType(XorStringDecoder.decode(new byte[]{}));
      Status status = new Status();
      status.setCode(0);
      status.setActive(false);
      envelope.setPayload(status);
      companion.send(envelope);
   }

   public final void requestSpinTimes() {
      App.Companion companion = App.Companion;
      Envelope envelope = new Envelope<>();
      envelope.setType(XorStringDecoder.decode(new byte[]{}));
      Location location = new Location();
      location.setCity(XorStringDecoder.decode(new byte[]{}));
      envelope.setPayload(location);
      companion.send(envelope);
   }
}
