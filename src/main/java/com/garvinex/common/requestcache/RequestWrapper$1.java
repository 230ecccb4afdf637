/*
 * Retrofit callback that turns a successful response into CacheData and compares the MD5 of its
 * value with the one stored on the cached entity. When caching is enabled it also queues the
 * refreshed entity for saving on the wrapper's executor. It then tells the CachedCallback whether
 * the data changed. A failure goes straight to the CachedCallback and nothing is written to the
 * cache.
 */
package com.garvinex.common.requestcache;

import android.text.TextUtils;
import android.util.Log;

import com.garvinex.common.requestcache.cache.data.CacheData;
import com.garvinex.common.requestcache.cache.greendao.PersistentEntity;
import com.garvinex.common.requestcache.util.Md5Helper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RequestWrapper$1 implements Callback {
   final CacheType cacheType;
   final RequestCacheHelper wrapper;
   final CachedCallback callback;
   final PersistentEntity entity;
   final String key;
   
RequestWrapper$1(RequestCacheHelper wrapper, CacheType cacheType, PersistentEntity entity, String key, CachedCallback callback){
	this.wrapper = wrapper;
	this.cacheType = cacheType;
	this.entity = entity;
	this.key = key;
	this.callback = callback;
}

	@Override
	public void failure(RetrofitError error) {
	callback.failure(error);
	}

	@Override
	public void success(Object t, Response response) {
		boolean updated;
		CacheData cacheData = this.wrapper.cacheConverter.toCacheData(t);
		String oldMd5 = "";
		String newMd5;
		// An empty value gets an empty MD5 instead of a hash.
		if (TextUtils.isEmpty(cacheData.value)) {
			newMd5 = "";
		} else {
			newMd5 = Md5Helper.md5(cacheData.value);
		}
		// With a null or NONE cache type oldMd5 stays empty, so updated is true for any non-empty
		// value; an existing entity keeps its created time.
		if((this.cacheType != null) && (this.cacheType != CacheType.NONE)) {
			long currentTimeMillis = System.currentTimeMillis();
			PersistentEntity saveEntity;
			if(this.entity == null) {
				saveEntity = new PersistentEntity();
				saveEntity.setKey(this.key);
				saveEntity.setCreated_time(currentTimeMillis);
				oldMd5 = "";
			}
			else {
				saveEntity = this.entity;
				oldMd5 = saveEntity.getMd5();
			}

			Log.e("Md5", "oldMd5 = " + oldMd5);
			saveEntity.setUpdated_time(currentTimeMillis);
			saveEntity.setValue(cacheData.value);
			saveEntity.setData_type(cacheData.type.getName());
			saveEntity.setMd5(newMd5);
			Log.e("Md5", "newMd5 = " + newMd5);
			Log.e("Md5", "!oldMd5.equals(newMd5) = " + (!oldMd5.equals(newMd5) ));
			
			// The save runs asynchronously, and success below is delivered without waiting for it.
			this.wrapper.executor.execute(new SaveEntityTask(this,  saveEntity));
		}

		if(oldMd5.equals(newMd5)){
			updated = false;
		} else{
			updated = true;
		}

		this.callback.success(t, response, updated);
	}
}
