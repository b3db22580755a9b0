/*
 * Shared helpers for the calculation screens: bounce animations, cubic-volume-to-litre text, a
 * modal notes dialog, a unit spinner preselected from the saved "unidade" value, a rating prompt
 * driven by a calculation counter, number checking and keyboard hiding. The spinner and rating
 * helpers read and write preferences through Dados. Each call rebuilds the preferencias field, so
 * nothing carries between calls except what is stored.
 */
package com.belnevex.calculovolume.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnevex.calculovolume.ActivityAvaliar;
import com.belnevex.calculovolume.R;

public class Funcoes {

    private Dados preferencias;

    /**
     * Loads the bounce animation resource and sets MyBounceInterpolator on it before starting it
     * on the button; animarLyt does the same for a layout.
     */
    public static void animarBtn(Activity activity, Button btnAnimado)
    {
        final Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.bounce);

        // Use bounce interpolator with amplitude 0.05 and frequency 10
        myAnim.setInterpolator(new MyBounceInterpolator(0.05, 10));

        btnAnimado.startAnimation(myAnim);
    }

    public static void animarLyt(Activity activity, LinearLayout lytAnimado)
    {
        final Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.bounce);

        // Use bounce interpolator with amplitude 0.05 and frequency 10
        myAnim.setInterpolator(new MyBounceInterpolator(0.05, 10));

        lytAnimado.startAnimation(myAnim);
    }

    /**
     * Converts a volume in cubic units of the given length unit to litres, taking 1 dm³ as 1
     * litre; for example 2.5 with "m" gives 2500 with two decimals in the default locale. An
     * unknown unit returns ". . .". A null unit throws inside the try and comes back as text
     * starting with "Erro; ".
     */
    public String litros(Double cubo,String unidade){
        try {
            if (unidade.equals("m")){
                return String.format("%.2f",cubo * 1_000 );
            }else if (unidade.equals("dam")){
                return String.format("%.2f",cubo * 1_000_000 );
            }else if (unidade.equals("hm")){
                return String.format("%.2f",cubo * 1_000_000_000 );
            }else if (unidade.equals("km")){
                // The double literal holds the factor 10^12, which does not fit in an int.
                return String.format("%.2f",cubo * 1_000_000_000_000.0 );
            }else if (unidade.equals("dm")){
                return String.format("%.2f",cubo);
            }else if (unidade.equals("cm")){
                return String.format("%.2f",cubo / 1000);
            }else if (unidade.equals("mm")){
                return String.format("%.2f",cubo/1000/1000);
            }
            return ". . .";
        }catch (Exception ex){
            return "Erro; " + ex.getMessage();
        }
    }


    /**
     * Shows a dialog from the notas layout with the given title and message. Back presses do not
     * close it; the OK button does. The button plays anim_scale, then after 100 ms it runs an
     * empty AsyncTask whose onPostExecute cancels the dialog.
     */
    public void Notas(final Activity activity , String titulo, String msg) {


        final Handler handler = new Handler();

        //configurar dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);


        View viewDialog =  activity.getLayoutInflater().inflate(R.layout.notas, null);

        Button btnDialogOK = viewDialog.findViewById(R.id.btnDialogOK);
        TextView txtDialogTitulo = viewDialog.findViewById(R.id.txtDialogTitulo);
        TextView txtDialogMsg = viewDialog.findViewById(R.id.txtNotas);


        txtDialogTitulo.setText(titulo);
        txtDialogMsg.setText(msg);

        builder.setView(viewDialog);

        final AlertDialog alertDialog = builder.create();
        // Both window settings are made before show, so the dialog opens with the DialogAnimation
        // style over a transparent background.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; //transicao dialog
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        alertDialog.setCancelable(false);

        alertDialog.show();

        btnDialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_scale); //transicao button
                btnDialogOK.startAnimation(animation);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new AsyncTask<Void, Void, Void>() {

                            protected Void doInBackground(Void... voids) {
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                                alertDialog.cancel();
                            }
                        }.execute();
                    }
                }, 100);

            }
        });


    }


    /**
     * Fills the spinner from the unidades_cubo array, then selects the item whose text equals the
     * saved "unidade" value, using "mm" when nothing is saved. If no item matches, the adapter's
     * default selection stays; if several match, the last one wins because the loop does not stop
     * early.
     */
    public void selecionarUnidade(Activity activity, Spinner spinnerUnidade) {

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity, R.array.unidades_cubo, R.layout.spinner_custom);

        adapter.setDropDownViewResource(R.layout.spinner_custom_dropdown);
        spinnerUnidade.setAdapter(adapter);

        preferencias = new Dados(activity);
        String selecionar = "mm";

        try {
            selecionar = preferencias.recuperarDados("unidade");
            if (selecionar.equals("")) selecionar = "mm";
        } catch (Exception e){e.printStackTrace();}
        Log.i("teste","unidade: " + selecionar);

        for (int i = 0; i < spinnerUnidade.getAdapter().getCount(); i++)
        {
            if (spinnerUnidade.getAdapter().getItem(i).toString().equals(selecionar))
            {
                spinnerUnidade.setSelection(i);
            }
        }
    }

    /**
     * Counts calculations under "CalculosRealizados" and opens ActivityAvaliar on the 50th, unless
     * "app_avaliado" is "SIM". A missing count fails to parse and leaves contar at 1, so the first
     * save writes "2". A stored "49" becomes 50, which starts the activity and saves "0", starting
     * the cycle again.
     */
    public void MsgAvaliarApp(Activity activity){

        Log.i("teste", "Testar MsgAvaliarApp");



        preferencias = new Dados(activity);
        String app_avaliado = "";

        try {
            app_avaliado = preferencias.recuperarDados("app_avaliado");
        }catch (Exception e){
            e.printStackTrace();
            preferencias.salvarDados("app_avaliado","NAO");
        }

        if(app_avaliado.equals("SIM")) return;



        Integer contar = 1;

        try {
            contar = Integer.valueOf(preferencias.recuperarDados("CalculosRealizados"));
        }catch (Exception e){
            e.printStackTrace();
        }
        contar++;

        Log.i("teste", "Contar: " + contar);

        if (contar >= 50){
            Intent intent = new Intent(activity, ActivityAvaliar.class);
            activity.startActivity(intent);

            contar=0;
            preferencias.salvarDados("CalculosRealizados",String.valueOf(contar));
        }else{
            preferencias.salvarDados("CalculosRealizados",String.valueOf(contar));
        }

    }

    /**
     * True when the field's text parses with Double.valueOf, such as "2.5". Blank text, a lone "."
     * or "2,5" give false.
     */
    public boolean numeroValido(EditText campo) {
        try {
            Double.valueOf(campo.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The context must be an Activity because of the cast; with no focused view the keyboard is
     * left as it is.
     */
    public void EsconderTeclado(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocusedView = ((Activity) context).getCurrentFocus();
        if (currentFocusedView == null)
            return;
        imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

}
