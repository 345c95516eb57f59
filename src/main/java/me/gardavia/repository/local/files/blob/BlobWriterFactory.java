/*
 * Dagger factory that builds a new BlobWriter on every get() from a Context and an
 * ImageBlobProcessor, calling both providers at that moment. create is a static shortcut for the
 * constructor.
 */
package me.gardavia.repository.local.files.blob;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.repository.local.files.blob.processor.ImageBlobProcessor;

public final class BlobWriterFactory implements Factory<BlobWriter> {
  private final Provider<Context> contextProvider;

  private final Provider<ImageBlobProcessor> processorProvider;

  public BlobWriterFactory(Provider<Context> contextProvider,
      Provider<ImageBlobProcessor> processorProvider) {
    this.contextProvider = contextProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public BlobWriter get() {
    // The Context comes first, then the processor, matching the order of the BlobWriter
    // constructor's parameters.
    return new BlobWriter(contextProvider.get(), processorProvider.get());
  }

  public static BlobWriterFactory create(Provider<Context> contextProvider,
      Provider<ImageBlobProcessor> processorProvider) {
    return new BlobWriterFactory(contextProvider, processorProvider);
  }
}
