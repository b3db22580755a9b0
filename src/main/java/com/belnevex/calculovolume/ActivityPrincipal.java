/*
 * Main menu screen. Ten tiles each open the volume screen for one solid, and the options menu
 * leads to help, settings, notes, rating, about and two external web pages. onCreate wires the
 * tiles and loads the banner ad. It also copies the saved "chkDados" preference into the static
 * Variaveis.chkDadosSalvos, which shape screens such as ActivityPiramideTriangular check before
 * restoring or saving their inputs. Each tile click starts an animation, waits 100 ms through the
 * shared Handler, then starts the target activity from an AsyncTask's onPostExecute on the main
 * thread. Back is replaced by a confirmation dialog that can close the app's activities.
 */
package com.belnevex.calculovolume;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnevex.calculovolume.helper.Anuncio;
import com.belnevex.calculovolume.helper.Dados;
import com.belnevex.calculovolume.helper.Funcoes;
import com.belnevex.calculovolume.helper.Variaveis;
import com.google.android.gms.ads.AdView;

public class ActivityPrincipal extends AppCompatActivity{

    //objetos de Layout
    LinearLayout    btnMenuTroncodeCone;
    LinearLayout    btnMenuCubo;
    LinearLayout    btnMenuEsfera;
    LinearLayout    btnMenuParalelepipedo;
    LinearLayout    btnMenuCilindro;
    LinearLayout    btnMenuPiramideTriangular;
    LinearLayout    btnMenuPiramide;
    LinearLayout    btnMenuCone;
    LinearLayout    btnMenuSegmentoEsferico;
    LinearLayout    btnMenuPrismaTriangular;
    AdView adView;
    /**
     * Used only in onCreate, to read the saved-data preference.
     */
    private Dados preferencias;

    //Instanciando objetos
    Intent intent;
    /**
     * Set in onCreate before any listener is attached, so every listener and menu case can use it
     * as Context. The intent field above is overwritten by each tile launch.
     */
    Activity activity;
    Anuncio anuncio = new Anuncio();
    Funcoes funcao = new Funcoes();
    /**
     * Created with the no-argument constructor while the activity is constructed on the main
     * thread, so posted Runnables run on the main looper. All ten tile listeners share it.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        activity = this;
        // Invocando SharedPreferences
        preferencias = new Dados(getApplication());

        //Buscando o ID e Inicializando objeto de Layout
        adView = findViewById(R.id.adView);
        // The listener fields passed here are already initialized, because field initializers run
        // when the activity object is constructed, before onCreate.
        btnMenuCubo = findViewById(R.id.btnMenuCubo);
        btnMenuCubo.setOnClickListener(btnMenuCuboClick);
        btnMenuParalelepipedo = findViewById(R.id.btnMenuParalelepipedo);
        btnMenuParalelepipedo.setOnClickListener(btnMenuParalelepipedoClick);
        btnMenuEsfera = findViewById(R.id.btnMenuEsfera);
        btnMenuEsfera.setOnClickListener(btnMenuEsferaClick);
        btnMenuCilindro = findViewById(R.id.btnMenuCilindro);
        btnMenuCilindro.setOnClickListener(btnMenuCilindroClick);
        btnMenuPiramideTriangular = findViewById(R.id.btnMenuPiramideTriangular);
        btnMenuPiramideTriangular.setOnClickListener(btnMenuPiramideTriangularClick);
        btnMenuPiramide = findViewById(R.id.btnMenuPiramide);
        btnMenuPiramide.setOnClickListener(btnMenuPiramideClick);
        btnMenuCone = findViewById(R.id.btnMenuCone);
        btnMenuCone.setOnClickListener(btnMenuConeClick);
        btnMenuTroncodeCone = findViewById(R.id.btnMenuTroncodeCone);
        btnMenuTroncodeCone.setOnClickListener(btnMenuTroncodeConeClick);
        btnMenuSegmentoEsferico = findViewById(R.id.btnMenuSegmentoEsferico);
        btnMenuSegmentoEsferico.setOnClickListener(btnMenuSegmentoEsfericoClick);
        btnMenuPrismaTriangular = findViewById(R.id.btnMenuPrismaTriangular);
        btnMenuPrismaTriangular.setOnClickListener(btnMenuPrismaTriangularClick);

        //Carregar Anuncio
        anuncio.CarregarBanner(activity, adView, findViewById(R.id.lyt_anuncioBanner));

        //Recuperando dados - SharedPreferences
        try
        {
            // Copies the user's saved choice into a static field shared with the shape screens. If
            // the read throws, the exception is printed and the static keeps whatever value it
            // held before.
            Variaveis.chkDadosSalvos   = preferencias.recuperarDados("chkDados");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //Evento do botão CUBO
    private View.OnClickListener btnMenuCuboClick = new View.OnClickListener() {
        public void onClick(View view) {

            // Starts the tile animation first, so it is visible while the delayed launch below
            // waits.
            funcao.animarLyt(activity, btnMenuCubo);
            // Each tap posts its own Runnable. The next screen opens about 100 ms after the tap,
            // once the animation is under way.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // doInBackground does no work. The AsyncTask only routes the launch into
                    // onPostExecute, which the platform runs back on the main thread, where
                    // startActivity is called.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // Builds a fresh Intent for the cube screen on every launch, so the
                            // previous value of the shared field is never reused.
                            intent = new Intent(activity, ActivityCubo.class);
                            startActivity(intent);
                        }
                    }.execute();
                }

            }, 100);

        }
    };

    //Evento do botão PARALELEPIPEDO
    private View.OnClickListener btnMenuParalelepipedoClick = new View.OnClickListener() {
        // Same delayed-launch sequence as the cube tile: animate, wait 100 ms, then start
        // ActivityParalelepipedo from onPostExecute.
        public void onClick(View v) {

            funcao.animarLyt(activity, btnMenuParalelepipedo);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            intent = new Intent(activity, ActivityParalelepipedo.class);
                            startActivity(intent);
                        }
                    }.execute();
                }

            }, 100);

        }
    };

    //Evento do botão ESFERA
    private View.OnClickListener btnMenuEsferaClick = new View.OnClickListener() {
        // Same sequence, ending in ActivityEsfera.
        public void onClick(View v) {

            funcao.animarLyt(activity, btnMenuEsfera);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            intent = new Intent(activity, ActivityEsfera.class);
                            startActivity(intent);
                        }
                    }.execute();
                }

            }, 100);

        }
    };

    //Evento do botão CILINDRO
    private View.OnClickListener btnMenuCilindroClick = new View.OnClickListener() {
        // Same sequence, ending in ActivityCilindro.
        public void onClick(View v) {

            funcao.animarLyt(activity, btnMenuCilindro);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            intent = new Intent(activity, ActivityCilindro.class);
                            startActivity(intent);
                        }
                    }.execute();
                }

            }, 100);

        }
    };

    //Evento do botão PIRAMIDE TRIANGULAR
    private View.OnClickListener btnMenuPiramideTriangularClick = new View.OnClickListener() {
        // Same sequence, opening ActivityPiramideTriangular, the screen that reads and writes the
        // "txtPiramideTriangular_A" preference when chkDadosSalvos is "SIM".
        public void onClick(View v) {

            funcao.animarLyt(activity, btnMenuPiramideTriangular);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            intent = new Intent(activity, ActivityPiramideTriangular.class);
                            startActivity(intent);
                        }
                    }.execute();
                }

            }, 100);

        }
    };

    //Evento do botão PIRAMIDE QUADRANGULAR
    private View.OnClickListener btnMenuPiramideClick = new View.OnClickListener() {
        // Same sequence, ending in ActivityPiramide.
        public void onClick(View v) {

            funcao.animarLyt(activity, btnMenuPiramide);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            intent = new Intent(activity, ActivityPiramide.class);
                            startActivity(intent);
                        }
                    }.execute();
                }

            }, 100);

        }
    };

    //Evento do botão CONE
    private View.OnClickListener btnMenuConeClick = new View.OnClickListener() {
        // Same sequence, ending in ActivityCone.
        public void onClick(View v) {

            funcao.animarLyt(activity, btnMenuCone);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            intent = new Intent(activity, ActivityCone.class);
                            startActivity(intent);
                        }
                    }.execute();
                }

            }, 100);

        }
    };

    //Evento do botão TRONCO DE CONE
    private View.OnClickListener btnMenuTroncodeConeClick = new View.OnClickListener() {
        // Same sequence, ending in ActivityTroncoCone.
        public void onClick(View v) {

            funcao.animarLyt(activity, btnMenuTroncodeCone);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            intent = new Intent(activity, ActivityTroncoCone.class);
                            startActivity(intent);
                        }
                    }.execute();
                }

            }, 100);

        }
    };

    //Evento do botão CALOTA OU SEGMENTO ESFERICO
    private View.OnClickListener btnMenuSegmentoEsfericoClick = new View.OnClickListener() {
        // Same sequence, ending in ActivityCalotaEsferico.
        public void onClick(View v) {

            funcao.animarLyt(activity, btnMenuSegmentoEsferico);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            intent = new Intent(activity, ActivityCalotaEsferico.class);
                            startActivity(intent);
                        }
                    }.execute();
                }

            }, 100);

        }
    };

    //Evento do botão PRISMA TRIANGULAR
    private View.OnClickListener btnMenuPrismaTriangularClick = new View.OnClickListener() {
        // Same sequence, ending in ActivityPrismaTriangular.
        public void onClick(View v) {

            funcao.animarLyt(activity, btnMenuPrismaTriangular);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            intent = new Intent(activity, ActivityPrismaTriangular.class);
                            startActivity(intent);
                        }
                    }.execute();
                }

            }, 100);

        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.menu. onOptionsItemSelected handles the items it defines by id.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every handled id returns true to mark the selection consumed. Any other id falls through
        // to the superclass call at the end.
        switch (item.getItemId()) {

            case R.id.ajuda:

                // The help body comes from a string resource and is shown by Funcoes.Notas under a
                // fixed title.
                String info_Ajuda = getResources().getString(R.string.help);
                funcao.Notas(activity, "O que é volume?", info_Ajuda);
                return true;

            case R.id.configuracao:

                // Settings, notes, rating and about each open an in-app activity with no extras.
                startActivity(new Intent(activity, ActivityConfiguracao.class));
                return true;

            case R.id.notas:

                startActivity(new Intent(activity, ActivityNotas.class));
                return true;

            case R.id.maisaplicativos:

                try
                {
                    // Opens the fixed web address with ACTION_VIEW in whatever app handles it. If
                    // no app can, only ActivityNotFoundException is caught, the message is logged
                    // and the user sees nothing.
                    Uri uri = Uri.parse("http://play.google.com/store/apps/developer?id=Exemplo+Dev&hl=pt-BR");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                catch(ActivityNotFoundException e)
                {
                    // Logged under the "teste" tag, the same tag onBackPressed uses.
                    Log.i("teste", "ERRO: "+e.getMessage());
                }
                return true;

            case R.id.politica:

                try
                {
                    // Unlike the previous case, this catches any Exception and shows its message
                    // to the user in a Toast.
                    Uri uri = Uri.parse("https://privacidade.example/politica");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                }
                catch(Exception e)
                {
                    Toast.makeText(activity, "Erro:\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.avaliar:

                startActivity(new Intent(activity, ActivityAvaliar.class));
                return true;

            case R.id.sobre:

                startActivity(new Intent(activity, ActivitySobre.class));
                return true;
        }
        // Reached only for ids not handled by the switch. Lets the superclass process them.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the default back behaviour. super.onBackPressed is never called, so back on this
     * screen only ever opens the dialog.
     */
    public void onBackPressed() {

        Log.i("teste", "Click onBackPressed");

        AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
        dialogo.setTitle("FECHAR");
        // setCancelable(false) means back or a touch outside cannot dismiss the dialog, so the
        // user must pick one of the two buttons.
        dialogo.setMessage("Deseja fechar o aplicativo?").setCancelable(false)
                .setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // finishAffinity finishes this activity and every activity below it in the
                        // current task that shares its affinity, not just this screen.
                        ActivityPrincipal.this.finishAffinity();
                    }
                })
                .setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Cancelling only dismisses the dialog; the menu screen stays open.
                        dialog.cancel();
                    }
                });

        dialogo.create().show();
    }

}
