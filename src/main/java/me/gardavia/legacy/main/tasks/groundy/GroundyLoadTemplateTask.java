/*
 * Runs each listed document type and its template through the document processor on a background
 * task, and reports progress against a precomputed total size. start packs the list under
 * "document_types". h reads the list back, gets the total from the size calculator and sums the
 * size each process call returns. It stops early when g() is true, and if an exception is thrown
 * it ends with that exception stored under "exception".
 */
package me.gardavia.legacy.main.tasks.groundy;

import android.content.Context;

import com.peltadex.groundy.Groundy;
import com.peltadex.groundy.TaskHandler;
import com.peltadex.groundy.e_2;
import com.peltadex.groundy.g_2;
import com.peltadex.groundy.j;

import java.util.ArrayList;

import javax.inject.Inject;

import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.bindings.DocumentBindings2;
import me.gardavia.legacy.main.model.DocumentTypeRegistry;
import me.gardavia.legacy.main.model.ImageLoader;
import me.gardavia.legacy.main.model.TemplateStore;
import me.gardavia.legacy.main.tasks.DocumentProcessor;

public class GroundyLoadTemplateTask extends e_2 {

    @Inject
    ImageLoader templateSizeCalculator;
    @Inject
    DocumentTypeRegistry typeRegistry;
    @Inject
    TemplateStore templateStore;
    @Inject
    DocumentProcessor documentProcessor;

    private ArrayList<Integer> documentTypes;
    private int totalSize;
    private int processedSize;


    public static TaskHandler start(final Context context, final ArrayList<Integer> documentTypes, final Object key, final g_2 callback){
        return Groundy.a(GroundyLoadTemplateTask.class).a("document_types", documentTypes).a(key).a(callback).a(context);
    }

    @Override
    protected final void i() {
        super.i();
        // Fills the @Inject fields that h uses.
        App.getInstance().component.inject(this);
    }

    @Override
    protected final j h() {

        documentTypes = f().getIntegerArrayList("document_types");
        totalSize = templateSizeCalculator.calculateSize(documentTypes);

        try{
            for(int i = 0, size = documentTypes.size(); i < size; i++){
                if(g()){
                    return c();
                }

                final int documentType = documentTypes.get(i);
                processedSize+=documentProcessor.process(documentType, DocumentBindings2.getTemplate(documentType));
                // Example: processedSize 300 of totalSize 1200 gives 25. A zero total yields NaN
                // or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                a((int)((float)processedSize/(float)totalSize*100f));
            }
        } catch (final Exception e){
            return e_2.b().a("exception", e);
        }

        return a();
    }

    @Override
    public final void a(final int percent){
        // Caps values above 100, which occur when the processed sizes add up to more than the
        // calculated total.
        super.a(Math.min(percent, 100));
    }
}
