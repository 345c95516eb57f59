/*
 * Holds three providers and, on every get, resolves each of them and constructs a new
 * AttachmentLoader from the results.
 */
package me.gardavia.importer;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.di2.ClientRegistry;
import me.gardavia.f.a.a.policy.PolicyApi;
import me.gardavia.repository.local.files.blob.BlobRepository;

/**
 * Produces AttachmentLoader, the type InsuranceImporterFactory passes into InsuranceImporter. It is built
 * from the policy API, a client registry and blob storage.
 */
public final class AttachmentLoaderFactory implements Factory<AttachmentLoader> {
  private final Provider<PolicyApi> policyApi;

  private final Provider<ClientRegistry> clientRegistry;

  private final Provider<BlobRepository> blobRepository;

  /**
   * Only keeps the providers; none is called until get, so a failing or null provider shows up
   * there rather than at construction.
   */
  public AttachmentLoaderFactory(
      Provider<PolicyApi> policyApi,
      Provider<ClientRegistry> clientRegistry,
      Provider<BlobRepository> blobRepository) {
    this.policyApi = policyApi;
    this.clientRegistry = clientRegistry;
    this.blobRepository = blobRepository;
  }

  public static AttachmentLoaderFactory create(
      Provider<PolicyApi> policyApi,
      Provider<ClientRegistry> clientRegistry,
      Provider<BlobRepository> blobRepository) {
    return new AttachmentLoaderFactory(policyApi, clientRegistry, blobRepository);
  }

  @Override
  public AttachmentLoader get() {
    // When this factory fills InsuranceImporterFactory's AttachmentLoader slot, every
    // InsuranceImporter built there receives its own new AttachmentLoader.
    return new AttachmentLoader(policyApi.get(), clientRegistry.get(), blobRepository.get());
  }
}
