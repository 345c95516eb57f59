/*
 * Holds four converter providers and builds a new ConverterRegistry from them only when get()
 * runs. Neither the constructor nor create() calls any provider. A provider that fails or is null
 * therefore only shows up at get(), as an exception.
 */
package me.gardavia.domain.papers.converters;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies ConverterRegistry by combining the four converter providers; each get() asks all four
 * of them.
 */
public final class ConverterRegistryFactory implements Factory<ConverterRegistry> {
  /**
   * Field names do not follow the held types: paperSource holds the DocumentConverter provider,
   * paperStore the BankCardConverter, paperUploadFlow the NoteConverter and paperPreview the
   * AccountConverter.
   */
  private final Provider<DocumentConverter> paperSource;

  private final Provider<BankCardConverter> paperStore;

  private final Provider<NoteConverter> paperUploadFlow;

  private final Provider<AccountConverter> paperPreview;

  public ConverterRegistryFactory(
      Provider<DocumentConverter> paperSource,
      Provider<BankCardConverter> paperStore,
      Provider<NoteConverter> paperUploadFlow,
      Provider<AccountConverter> paperPreview) {
    this.paperSource = paperSource;
    this.paperStore = paperStore;
    this.paperUploadFlow = paperUploadFlow;
    this.paperPreview = paperPreview;
  }

  /**
   * Takes the same arguments in the same order as the constructor.
   */
  public static ConverterRegistryFactory create(
      Provider<DocumentConverter> paperSource,
      Provider<BankCardConverter> paperStore,
      Provider<NoteConverter> paperUploadFlow,
      Provider<AccountConverter> paperPreview) {
    return new ConverterRegistryFactory(paperSource, paperStore, paperUploadFlow, paperPreview);
  }

  @Override
  public ConverterRegistry get() {
    // Order is document, bank card, note, then account converter, matching the ConverterRegistry
    // constructor.
    return new ConverterRegistry(
        paperSource.get(), paperStore.get(), paperUploadFlow.get(), paperPreview.get());
  }
}
