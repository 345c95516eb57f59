// Stand-in for Firebase App Indexing (com.google.firebase.appindexing, a Google service, not here): one entry.
package com.google.firebase.appindexing;

public interface Indexable {
    class Builder {
        private String url;

        /**
         * The stub keeps only the url; keywords, name and description are dropped.
         */
        public Builder setKeywords(String... keywords) {
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setName(String name) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Indexable build() {
            if (url == null) {
                throw new IllegalStateException("An indexable needs a url");
            }
            return new Indexable() {
            };
        }
    }
}
